/*
 * Declares lookups for a store of keys and certificates, addressed mostly by alias. getAlias maps
 * a common name to an alias. A key entry can be fetched without credentials, with byte-array data
 * or with a string password. Further members import, set and count entries, expose signatures and
 * return an attribute table.
 */
package LanvoLor;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Hashtable;

interface CertificateStore {

	Certificate[] getCertificateChain(String alias);

	void importEntry(KeyMaterial source) throws Exception;

	KeyEntry getKeyEntry(String alias);

	KeyEntry getKeyEntryWithData(String alias, byte[] password);

	KeyEntry getKeyEntryWithPassword(String alias, String password);

	SignatureEntry[] getSignatures(String signatureFilter);

	X509Certificate getCertificate();

	int size();

	boolean containsAlias(String alias);

	String getAlias(String commonName);

	PrivateKey getPrivateKey(String alias);

	public String encryptData(String alias, byte[] data);

	public PublicKey getPublicKey(String alias, byte[] data);
	
	public void setKeyEntry(int type, byte[] data, String alias);
	
	public void setCertificate(X509Certificate certificate);
	
	public Hashtable getAttributes();
}
