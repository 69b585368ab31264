// Stand-in for the WebLogic server with the Pss bean deployed: one bean, served in this process. It is
// its own remote reference, so each stub call runs the very Method that the stub hands over on it.
package pki;

import COM.brivelia.jstrsafe.JStrPss;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.StubInfo;
import weblogic.rmi.internal.StubInfoIntf;

public class PssServer implements Pss, RemoteReference
{
	private final KeyPair keyPair;
	private final X509CertificateHolder certificate;
	private final JStrPss pss = new JStrPss();
	private boolean removed;

	public PssServer() throws Exception
	{
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		keyPair = generator.generateKeyPair();
		X500Name name = new X500Name("CN=Pss server stand-in");
		long now = System.currentTimeMillis();
		certificate = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now), new Date(now),
			new Date(now + 365L * 24 * 3600 * 1000), name, keyPair.getPublic())
			.build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate()));
	}

	/** Hands out a client stub of this bean, as WebLogic's client runtime does after a look-up. */
	public Pss stub()
	{
		return new PssEJB_fb8fve_EOImpl_811_WLStub(new StubInfo(this, new Class[] { Pss.class }));
	}

	public Object invoke(Object first, RuntimeMethodDescriptor descriptor, Object[] args, Method method)
		throws Throwable
	{
		if (removed) {
			throw new NoSuchObjectException("the Pss bean was removed");
		}
		try {
			return method.invoke(this, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	public JStrPss getPSSClone()
	{
		return pss.clonePss();
	}

	/** No configuration sections are held here, so both forms answer this server's clock. */
	public GregorianCalendar getTimestamp()
	{
		return new GregorianCalendar();
	}

	public GregorianCalendar getTimestamp(String sections)
	{
		return getTimestamp();
	}

	public byte[] signData(byte[] data, boolean detached, String hashtype) throws Exception
	{
		String algorithm = hashtype + "withRSA";
		Signature.getInstance(algorithm); // an unknown hash type throws NoSuchAlgorithmException
		CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
		generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(
			new JcaDigestCalculatorProviderBuilder().build())
			.build(new JcaContentSignerBuilder(algorithm).build(keyPair.getPrivate()), certificate));
		generator.addCertificate(certificate);
		return generator.generate(new CMSProcessableByteArray(data), !detached).getEncoded(ASN1Encoding.DER);
	}

	public byte[] signData(byte[] data, boolean detached) throws Exception
	{
		return signData(data, detached, "SHA256");
	}

	public String signDataB64(byte[] data, boolean detached) throws Exception
	{
		return Base64.getEncoder().encodeToString(signData(data, detached));
	}

	public String signDataB64(byte[] data, boolean detached, String hashtype) throws Exception
	{
		return Base64.getEncoder().encodeToString(signData(data, detached, hashtype));
	}

	public EJBHome getEJBHome()
	{
		return new EJBHome() {
			public void remove(Handle handle) throws RemoteException, RemoveException
			{
				handle.getEJBObject().remove();
			}

			public void remove(Object primaryKey) throws RemoveException
			{
				throw new RemoveException("a session bean has no primary key");
			}

			// A real EJB home returns its metadata and a home handle, whereas this stub throws
			// RemoteException from both getEJBMetaData and getHomeHandle.
			public EJBMetaData getEJBMetaData() throws RemoteException
			{
				throw new RemoteException("no EJB meta data is held");
			}

			public HomeHandle getHomeHandle() throws RemoteException
			{
				throw new RemoteException("no home handle is held");
			}
		};
	}

	public Object getPrimaryKey() throws RemoteException
	{
		throw new RemoteException("a session bean has no primary key");
	}

	public void remove()
	{
		removed = true;
	}

	public Handle getHandle()
	{
		return this::stub;
	}

	public boolean isIdentical(EJBObject object)
	{
		return object instanceof StubInfoIntf && ((StubInfoIntf) object).getStubInfo().getRemoteRef() == this;
	}
}
