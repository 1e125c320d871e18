/*
 * Holds the SDK's language, layout, theme, connection and 3DS interface choices, and callers get
 * an instance only through the nested Builder because the primary constructor is private. The
 * Builder keeps its own defaults, which match the class defaults. Each setter overwrites one field
 * and returns the same Builder so calls can be chained. build() copies the current field values
 * into a new configuration. Setters may be called in any order, and calling one twice keeps the
 * last value.
 */
package tech.tornefen.payment.config

import com.emvco3ds.sdk.spec.UiCustomization

/**
 * # Building SDKConfig
 * Create New Instance With Builder
 *
 * @param language : [Language]
 *
 * @param writingDirection : WritingDirection
 *
 * @param theme : Theme
 *
 * @param connectionSettings : ConnectionSettings
 * find descrption here [ConnectionSettings]
 *
 * @param tdssUICustomization : UiCustomization
 * find descrption here [UiCustomization]
 *
 * @param skipResultScreen : Boolean
 * whether the result screen is skipped
 **/

data class PaymentSDKConfiguration private constructor(
    val language: Language = Language.ENGLISH,
    val writingDirection: WritingDirection = WritingDirection.LEFT_TO_RIGHT,
    val theme: Theme = Theme.LIGHT,
    var connectionSettings: ConnectionSettings? = null,
    val tdssUICustomization: UiCustomization? = null,
    val skipResultScreen: Boolean = false,
) {

    /**
     * Each build() call reads the fields at that moment, so one Builder can produce several
     * configurations, and later setter calls leave already built ones unchanged.
     */
    class Builder {
        private var language: Language = Language.ENGLISH
        private var writingDirection: WritingDirection = WritingDirection.LEFT_TO_RIGHT
        private var theme: Theme = Theme.LIGHT
        /**
         * Stays null unless setConnectionSettings is called, and build() passes that null through
         * unchanged.
         */
        private var connectionSettings: ConnectionSettings?= null
        /**
         * Named differently from the constructor parameter; build() hands it over as
         * tdssUICustomization.
         */
        private var sdkUiCustomization: UiCustomization?= null
        private var skipResultScreen: Boolean = false

         fun setLanguage(language: Language): Builder {
            this.language = language
            return this
        }

         fun setWritingDirection(writingDirection: WritingDirection): Builder {
            this.writingDirection = writingDirection
            return this
        }

         fun setTheme(theme: Theme): Builder {
            this.theme = theme
            return this
        }

         fun setConnectionSettings(connectionSettings: ConnectionSettings): Builder {
            this.connectionSettings = connectionSettings
             return this
        }

        fun setTdssUICustomization(tdssUICustomization: UiCustomization): Builder {
            this.sdkUiCustomization = tdssUICustomization
            return this
        }

        fun setSkipResultScreen(skipResultScreen: Boolean): Builder {
            this.skipResultScreen = skipResultScreen
            return this
        }

        fun build() = PaymentSDKConfiguration(
            language = language,
            writingDirection = writingDirection,
            theme = theme,
            connectionSettings = connectionSettings,
            tdssUICustomization = sdkUiCustomization,
            skipResultScreen = skipResultScreen
        )
    }
}
