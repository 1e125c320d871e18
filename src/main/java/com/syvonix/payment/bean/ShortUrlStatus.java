/*
 * Enumerates the states a short url can be in: normal, expired or not found.
 */
package com.syvonix.payment.bean;

public enum ShortUrlStatus {

  /**
   * The short url is normal
   */
  NORMAL,

  /**
   * The short url is expired
   */
  EXPIRED,

  /**
   * The short url was not found
   */
  NOT_FOUND,

}
