/*
 * Pairs each text layout direction with the integer code it carries.
 */
package tech.tornefen.payment.config

enum class WritingDirection( val code: Int){
    LEFT_TO_RIGHT(code = 0),
    RIGHT_TO_LEFT(code= 1),
}
