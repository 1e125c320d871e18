package tech.tornefen.tds.sdk.crypto;

/**
 * Supplies the certificates for the given directory server id.
 */
public interface CertificatesProvider {

  /**
   * Gets certificates
   *
   * @param directoryServerId Directory server Id
   * @return Certificates
   */
  TransactionCertificates getCerts(String directoryServerId);
}
