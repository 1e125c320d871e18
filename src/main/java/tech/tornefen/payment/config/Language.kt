/*
 * Pairs each selectable interface language with the code string it carries.
 */
package tech.tornefen.payment.config

enum class Language( val code: String){
    ENGLISH(code = "en"),
    ARABIC(code = "ar"),
    SYSTEM(code= ""),
}
