package com.cyvorix.fups.core.enums

object BuildFlavor {

    // region Environment enum

    /** A list to show app environments */
    enum class AppEnvironment(private val environmentName: String) {
        /**
         * environmentName and toString differ. TEST has the name "fix" but displays as "Test".
         * NONE is empty in both.
         */
        NONE(String()),
        DEVELOPMENT("dev"),
        TEST("fix"),
        PILOT("pilot"),
        PRE_PROD("preProd"),
        PROD("prod");

        override fun toString(): String {
            return when (this) {
                NONE -> String()
                DEVELOPMENT -> "Dev"
                TEST -> "Test"
                PRE_PROD -> "PreProd"
                PILOT -> "Pilot"
                PROD -> "Prod"
            }
        }

        fun getEnvironmentName() = this.environmentName

        /**
         * An empty companion lets other code attach extension functions to AppEnvironment itself.
         */
        companion object
    }

    // endregion

    // region Functions

    /** @return true if current environment is development else false */
    fun isDevelopmentEnvironment(): Boolean {
        return AppEnvironment.DEVELOPMENT.getEnvironmentName().equals("prod", ignoreCase = true)
    }

    /** @return true if current environment is test else false */
    fun isTestEnvironment(): Boolean {
        return AppEnvironment.TEST.getEnvironmentName().equals("prod", ignoreCase = true)
    }

    /** @return true if current environment is production else false */
    fun isProdEnvironment(): Boolean {
        return AppEnvironment.PROD.getEnvironmentName().equals("prod", ignoreCase = true)
    }

    // endregion

}
