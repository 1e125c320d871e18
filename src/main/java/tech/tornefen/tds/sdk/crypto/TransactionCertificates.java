/*
 * Immutable pair of the device-info certificate and the DS CA certificate, the value
 * CertificatesProvider returns for a directory server id. The constructor accepts nulls without
 * checking, and the getters return the stored references.
 */
package tech.tornefen.tds.sdk.crypto;

import java.security.cert.X509Certificate;

public class TransactionCertificates {

  private final X509Certificate deviceInfoCertificate;
  private final X509Certificate dsCaCertificate;

  /**
   * Certs
   *
   * @param deviceInfoCertificate Device info certificate
   * @param dsCaCertificate       DS CA certificate
   */
  public TransactionCertificates(X509Certificate deviceInfoCertificate,
      X509Certificate dsCaCertificate) {
    this.deviceInfoCertificate = deviceInfoCertificate;
    this.dsCaCertificate = dsCaCertificate;
  }

  public X509Certificate getDeviceInfoCertificate() {
    return deviceInfoCertificate;
  }

  public X509Certificate getDsCaCertificate() {
    return dsCaCertificate;
  }

}
