package com.syvonix.onboarding.uistate

/**
 * Steps of the registration success page: biometric prompt, biometric enrolment, notification
 * prompt, then KYC.
 */
sealed class BiometricsState

class BiometricEnableTip(val doneAction: () -> Unit, val noAction: () -> Unit) : BiometricsState()

class BiometricEnableOperate(val phoneNumber: String) : BiometricsState()

class NotificationEnableTip(val phoneNumber: String) : BiometricsState()

object ApplyKyc : BiometricsState()
