package com.syvonix.lib.verify.base

/**
 * Marks a verify page that takes over the back key: VerifyActivity then closes the flow the
 * default way instead of popping back to the page below.
 */
interface BackPressHandler
