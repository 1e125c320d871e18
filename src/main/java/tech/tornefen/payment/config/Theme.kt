/*
 * Pairs each selectable colour theme with the integer code it carries.
 */
package tech.tornefen.payment.config

enum class Theme( val code: Int){
    LIGHT(code = 1),
    DARK(code = 2),
    SYSTEM(code= -1),
}
