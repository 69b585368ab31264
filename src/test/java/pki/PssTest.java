/*
 * Tests the Pss interface through a client stub that PssServer hands out, with a fresh server
 * built for each test in start. Signatures come back as CMS signed data. verifiedDigest checks
 * that data against the certificate it carries and reduces it to the digest algorithm OID, so a
 * test can tell which hash the server used. Other tests cover the server clock, cloning, how
 * exceptions arrive, and the EJB object and home operations, including that calls fail after
 * removal.
 */
package pki;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.ejb.EJBHome;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Every call goes through the client stub, which a server stand-in hands out. */
class PssTest
{
	private static final byte[] DATA = "data to sign".getBytes(StandardCharsets.UTF_8);
	/**
	 * These are the digest OIDs of SHA-1 and SHA-256, as getDigestAlgOID reports them.
	 */
	private static final String SHA1 = "1.3.14.3.2.26";
	private static final String SHA256 = "2.16.840.1.101.3.4.2.1";

	private Pss pss;

	@BeforeEach
	void start() throws Exception
	{
		// A new server per test keeps a removal in one test from affecting another.
		pss = new PssServer().stub();
	}

	/** Checks that the one signer verifies with the enclosed certificate and returns its digest. */
	private static String verifiedDigest(CMSSignedData signed) throws Exception
	{
		SignerInformation signer = signed.getSignerInfos().getSigners().iterator().next();
		X509CertificateHolder certificate =
			(X509CertificateHolder) signed.getCertificates().getMatches(signer.getSID()).iterator().next();
		assertTrue(signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(certificate)));
		return signer.getDigestAlgOID();
	}

	@Test
	void signsWithAndWithoutTheContent() throws Exception
	{
		// With no hash type the server uses SHA256, and false keeps the content inside the
		// signature.
		CMSSignedData attached = new CMSSignedData(pss.signData(DATA, false));
		assertArrayEquals(DATA, (byte[]) attached.getSignedContent().getContent());
		assertEquals(SHA256, verifiedDigest(attached));

		byte[] detached = pss.signData(DATA, true, "SHA1");
		// Detached output carries no content, so verifying it needs the data supplied again beside
		// it.
		assertNull(new CMSSignedData(detached).getSignedContent());
		assertEquals(SHA1, verifiedDigest(new CMSSignedData(new CMSProcessableByteArray(DATA), detached)));
	}

	@Test
	void signsInBase64() throws Exception
	{
		assertEquals(SHA256, verifiedDigest(new CMSSignedData(Base64.getDecoder().decode(pss.signDataB64(DATA, false)))));
		byte[] detached = Base64.getDecoder().decode(pss.signDataB64(DATA, true, "SHA1"));
		assertEquals(SHA1, verifiedDigest(new CMSSignedData(new CMSProcessableByteArray(DATA), detached)));
	}

	@Test
	void unknownHashTypeArrivesAsTheServersException()
	{
		// PssServer.invoke rethrows the cause of the reflective call's failure, so the exception
		// from Signature.getInstance reaches the caller as itself.
		assertThrows(NoSuchAlgorithmException.class, () -> pss.signData(DATA, false, "NOHASH"));
	}

	@Test
	void answersTheServersClock() throws Exception
	{
		long before = System.currentTimeMillis();
		long first = pss.getTimestamp().getTimeInMillis();
		long second = pss.getTimestamp("any section").getTimeInMillis();
		long after = System.currentTimeMillis();
		// Both timestamp forms read the server clock, so each reading falls between the local
		// times taken before and after, in call order.
		assertTrue(before <= first && first <= second && second <= after);
	}

	@Test
	void clonesThePss() throws Exception
	{
		assertNotEquals(0, pss.getPSSClone().getPssRef());
	}

	@Test
	void actsAsAnEjbObject() throws Exception
	{
		Pss other = new PssServer().stub();
		Handle handle = pss.getHandle();
		assertTrue(pss.isIdentical(handle.getEJBObject()));
		assertFalse(pss.isIdentical(other));
		assertThrows(RemoteException.class, pss::getPrimaryKey);

		EJBHome home = pss.getEJBHome();
		assertThrows(RemoveException.class, () -> home.remove("key"));
		assertThrows(RemoteException.class, home::getEJBMetaData);
		// Removing through the handle removes this bean, so later calls on its stub fail.
		home.remove(handle);
		assertThrows(NoSuchObjectException.class, pss::getTimestamp);

		other.remove();
		assertThrows(NoSuchObjectException.class, () -> other.signData(DATA, false));
	}
}
