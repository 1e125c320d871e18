package com.syvonix.profile.bean.result

import com.syvonix.lib.user.UserBean

/**
 * Builds a new UserBean on every call and copies each field across, so later changes to the bean
 * do not touch this response.
 */
fun QueryUserInfoResponse.covertToUserBean() = UserBean().also {
    it.setNickName(nickName)
    it.setGender(gender)
    it.setFirstName(firstName)
    it.setSecondName(secondName)
    it.setLastName(lastName)
    // A null avatarUrl becomes an empty string; every other field, null included, is passed
    // through unchanged.
    it.setAvatarUrl(avatarUrl.orEmpty())
    it.setEmail(email)
    it.setEmailVerify(emailVerify)
    it.setPhoneNumber(phoneNumber)
    it.setPhoneVerify(phoneVerify)
    it.setEnableBiometric(enableBiometric)
    it.setKycCertified(kycCertified)
    it.setKycLevel(kycLevel)
    it.setKybCertified(kybCertified)
    it.setUserIdentity(userIdentity)
    it.setNationality(nationality)
    it.setOccupation(occupation)
    it.setBirthday(birthday)
    it.setCertType(certType)
    it.setCertFieldName(certFieldName)
    it.setCertNumber(certNumber)
    it.setSourceOfFunds(sourceOfFunds)
    it.setSourceOfWealth(sourceOfWealth)
    it.setAddress(address)
    it.setConsumerAvailableBalanceAmount(consumerAvailableBalanceAmount)
    it.setKybOrderStatus(kybOrderStatus)
    it.setAcceptAds(acceptAds)
    it.setPrizeUnread(prizeUnread)
    it.setAvailablePoints(availablePoints)
    it.setKybPrompt(kybPrompt)
    it.setPostalCode(postalCode)
    it.setCertExpireDate(certExpireDate)
    it.setMigrationPrompt(migrationPrompt)
    // When kycProfileInfo is null, all eight Arabic and English name fields below are set to null.
    it.setFirstNameArabic(kycProfileInfo?.firstNameArabic)
    it.setFirstNameEnglish(kycProfileInfo?.firstNameEnglish)
    it.setSecondNameArabic(kycProfileInfo?.secondNameArabic)
    it.setSecondNameEnglish(kycProfileInfo?.secondNameEnglish)
    it.setThirdNameArabic(kycProfileInfo?.thirdNameArabic)
    it.setThirdNameEnglish(kycProfileInfo?.thirdNameEnglish)
    it.setLastNameArabic(kycProfileInfo?.lastNameArabic)
    it.setLastNameEnglish(kycProfileInfo?.lastNameEnglish)
    it.setKybResubmit(kybResubmit)
    it.setAggregatePageUrl(aggregatePageUrl)
    it.setAllowBindNonQiCard(allowBindNonQiCard)
    it.setKycUpdateSwitch(kycUpdateSwitch)
    it.setForceUpdateKyc(forceUpdateKyc)
    it.setKycUpdateMessage(kycUpdateMessage)
    it.setCertificateId(certificateId)
    it.setNofaceAccountBindCardPopupFlag(nofaceAccountBindCardPopupFlag)
}
