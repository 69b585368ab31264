/*
 * Exposes a native PSS library to Java through one class whose instances each hold an int handle
 * to a native object. A constructor first loads the native library, then either gets a new handle
 * from crear or adopts one the caller passes in. finalize hands the handle to destruir and zeroes
 * it. Nearly all operations are native. Many of them take a ByteArrayOutputStream argument and
 * return a boolean or int. The few Java methods supply default arguments to a native overload. The
 * static natives depend on a constructor having loaded the library, because the class has no
 * static initializer.
 */
package COM.brivelia.jstrsafe;

import java.io.ByteArrayOutputStream;

import netscape.security.ForbiddenTargetException;
import netscape.security.PrivilegeManager;

public class JStrPss
{
    // referencia interna al objeto PSS nativo
    private int m_pssRef;
    
	// Cargamos la librería nativa jstrjavapss
	private void loadNativeDLL()
	{
		// Every listed failure is caught and only printed, so construction continues. If the
		// library did not load, the later native call to crear throws UnsatisfiedLinkError from
		// the constructor.
		try
		{
			// Para trabajar con Netscape se necesita convertir al usuario a UniversalLinkAccess
			String vendor = System.getProperty( "java.vendor" );
			// A missing java.vendor property makes indexOf throw NullPointerException, which the
			// catch below absorbs before the library load is attempted.
			if ( vendor.indexOf("Netscape") >= 0 )
				PrivilegeManager.enablePrivilege("UniversalLinkAccess"); // Para trabajar con Netscape

			// The name is mapped to the platform's file name for a shared library. Repeated calls
			// from later constructors with the same name in the same class loader are ignored, so
			// loading once per instance costs nothing extra.
			System.loadLibrary("jstrjavapss");
		}
		catch( ForbiddenTargetException fte )	 {  fte.printStackTrace(); }
		catch( java.lang.UnsatisfiedLinkError ule ) {  ule.printStackTrace(); }
		catch( java.lang.SecurityException se )     {  se.printStackTrace(); }
		catch( java.lang.NullPointerException npe ) {  npe.printStackTrace(); }
		catch( java.lang.IllegalArgumentException iae ) {  iae.printStackTrace(); }
	}
	
    /**
     * The library must be loaded before crear runs, because crear is itself native. Swapping these
     * two lines would make the first construction fail with UnsatisfiedLinkError.
     */
    public JStrPss()
    {
		loadNativeDLL();
        m_pssRef = crear();
    }
    
    /**
     * Adopts an existing handle without calling crear. Ownership follows: finalize will pass this
     * handle to destruir when this instance is collected, whichever instance created it.
     */
    public JStrPss(int newRef)
    {
		loadNativeDLL();
        m_pssRef = newRef;
    }
    
	public native boolean openPss(String nombre, String password); 
	public native boolean openPss(String nombre);
    public native boolean closePss(); 
    
    public native boolean isOpen();
	
	public native boolean changePassword(String pwd);

    public native JStrPss clonePss();
  
    /**
     * Makes no native call and returns its argument unchanged, so the caller gets back the same
     * object and the same handle. The native no-argument clonePss is a different method.
     */
    public JStrPss clonePss(JStrPss pss)
    {
		return pss;
    }
  
	public native boolean storePssInfoClear(String tipo, byte[] nombre);
	public native boolean storePssInfoCipher(String tipo, byte[] nombre);

    public native boolean retrievePssInfo(String tipo, ByteArrayOutputStream out); 
	/**
	 * The int return and the inicio parameter allow paging through entries by position. What each
	 * position value means is decided natively.
	 */
	public native int browsePssInfo(String tipo, ByteArrayOutputStream out, int inicio);
    /**
     * Forwards -1 as the start position. What that value selects is decided natively.
     */
    public int browsePssInfo(String tipo, ByteArrayOutputStream out)
    { return browsePssInfo(tipo, out, -1); }
    public native boolean removePssInfo(String tipo);

    public native boolean generateX509Request(String alias, ByteArrayOutputStream out);
    public native boolean generatePKCS10Request(String alias, ByteArrayOutputStream out);
  
    public native boolean insertRootCert(byte[] cert);
    public native boolean insertCert(byte[] cert);
    public native boolean insertCert(int format, byte[] cert);
    public native boolean insertCert(int format, byte[] cert, byte[] key);

    public native boolean insertCertFromPKCS7(int formatout, byte[] pkcs7);
	public native boolean insertCertFromPKCS7(byte[] pkcs7);
    public native boolean insertCrl(byte[] crl);
    public native boolean insertCrl(int format, byte[] crl);
    public native boolean insertCrl(int format, byte[] crl, byte[] key);
    public native boolean insertCrlFromPKCS7(int format, byte[] pkcs7);

    public native boolean removeObj(String pattern);

    public native boolean verifyRootCert(byte[] cert);      
    public native boolean verifyCert(byte[] cert);      
    public native boolean verifyCert(int format, byte[] cert);      
    public native boolean verifyCert(int format, byte[] cert, byte[] key);
    public native boolean verifyCertInPKCS7(int format, byte[] pkcs7);
    public native boolean verifyCertInPKCS7(byte[] pkcs7);
    public native boolean verifyCrl(byte[] crl);
	   public native boolean verifyCrl(int informat, byte[] crl);
    public native boolean verifyCrl(int informat, byte[] crl, byte[] issuer);
    public native boolean verifyCrlInPKCS7(int format, byte[] pkcs7);

    public native boolean getOwnAvailableKeys(ByteArrayOutputStream out);
    public native boolean getOwnCert(String key, ByteArrayOutputStream out);

    public native boolean enumRootCerts(ByteArrayOutputStream out);
    public native boolean enumIssuedCerts(String filter, ByteArrayOutputStream out);
    public native boolean enumIssuedCrls(String cert, ByteArrayOutputStream crls);

    public native boolean enumChainCerts(String cert, ByteArrayOutputStream rootcert, boolean attach_root);
	/**
	 * Defaults attach_root to false.
	 */
	public boolean enumChainCerts(String cert, ByteArrayOutputStream rootcert){
  		return enumChainCerts(cert, rootcert, false); 
	}
    public native boolean enumChainCrls(String cert, ByteArrayOutputStream crls);
    
	public native boolean enumRootCert(String key, ByteArrayOutputStream rootcert);

 	public native boolean enumCerts(String key, ByteArrayOutputStream personal, ByteArrayOutputStream attribute);

	public native boolean getCert(String cert, ByteArrayOutputStream out);
    public native boolean getCrl(String cert, ByteArrayOutputStream out);
    public native boolean getCerts(String cert, ByteArrayOutputStream out);
    public native boolean getCrls(String cert, ByteArrayOutputStream out);
    public native boolean getCertsInPKCS7(String cert, ByteArrayOutputStream out);
    public native boolean getCrlsInPKCS7(String cert, ByteArrayOutputStream out);
    public native boolean getCertsAndCrlsInPKCS7(String cert, String filter,
												 ByteArrayOutputStream out);

    public native boolean enumKeyPairs(ByteArrayOutputStream out);
    public native boolean getKeyPair(String alias, ByteArrayOutputStream prv,
									 ByteArrayOutputStream pub);
    public native boolean getPrivateKey(String alias, ByteArrayOutputStream prv);
    public native boolean getPublicKey(String alias, ByteArrayOutputStream pub);
    public native boolean getRelatedCerts(String cert, ByteArrayOutputStream out);
    public native boolean getRelatedKeyPair(String cert, ByteArrayOutputStream out);

    public native boolean removeKeyPair(String keypair);
   
    public native boolean getSigner(String cert, ByteArrayOutputStream out);
    
    public native boolean getCertByIssuerAndSerial(String name, String serial, ByteArrayOutputStream out);
    public native boolean getCrlByIssuerAndSerial(String name, String serial, ByteArrayOutputStream out);

	public native boolean getRootsBySubject(String subject, ByteArrayOutputStream out);
	public native boolean getCertsBySubject(String subject, ByteArrayOutputStream out);

	public native boolean getCertsByIssuer(String issuer, ByteArrayOutputStream out);
    public native boolean getCrlsByIssuer(String issuer, ByteArrayOutputStream out);

	public native boolean getRootsByAlias(String alias, ByteArrayOutputStream out);
	public native boolean getCertsByAlias(String alias, ByteArrayOutputStream out);
	public native boolean getCrlsByAlias(String alias, ByteArrayOutputStream out);

    public native boolean generateKeyParameters(ByteArrayOutputStream out, int alg);
	/**
	 * Forwards -1 as the algorithm code. What that value selects is decided natively.
	 */
	public boolean generateKeyParameters(ByteArrayOutputStream out) {
		return generateKeyParameters( out, -1 );
	}
	
    public native boolean generateKeyPair(int alg, ByteArrayOutputStream pair);

    public native boolean generateKeyPair(int alg, String alias, ByteArrayOutputStream pair,
										  ByteArrayOutputStream priv);

    public native boolean insertKeyPair(byte[] keypair, byte[] cert);
    

	public native boolean exportPkcs12(String alias, String password, String password2,
									   ByteArrayOutputStream pkcs12, boolean enc_pkcs12);
	/**
	 * Defaults enc_pkcs12 to false.
	 */
	public boolean exportPkcs12(String alias, String password, String password2,
								ByteArrayOutputStream pkcs12) {
		return exportPkcs12(alias, password, password2, pkcs12, false);
	}

    public native boolean importPkcs12(byte[] pkcs12, String password);  
    public native boolean importPkcs12WithRoot(byte[] pkcs12, String password,
											   String sha1Hash);
	public native boolean importPkcs12WithRoot(byte[] pkcs12, String password);

	/**
	 * This static and the other static natives below take no handle, so they can run without an
	 * open PSS. They still need the library, which only the constructors load.
	 */
	public static native boolean setPkcs12(String password, byte[] rootcerts, byte[] issuedcerts,
		String issuedcrls, ByteArrayOutputStream pkcs12);

    public static native boolean getPkcs12(byte[] pkcs12, String password, 
										   ByteArrayOutputStream rootcerts,
						                   ByteArrayOutputStream issuedcerts,
						                   ByteArrayOutputStream issuedcrls);


    public native boolean getExpiredOwnRoots(long secondsToExpire, ByteArrayOutputStream out);
    public native boolean getExpiredOwnCerts(long secondsToExpire, ByteArrayOutputStream out);
    public native boolean getExpiredOwnCrls(long secondsToExpire, ByteArrayOutputStream out);
    public native boolean getExpiredRoots(long secondsToExpire, ByteArrayOutputStream out);
    public native boolean getExpiredCerts(long secondsToExpire, ByteArrayOutputStream out);
    public native boolean getExpiredCrls(long secondsToExpire, ByteArrayOutputStream out);
    
    public native boolean renewCert(String passwd, ByteArrayOutputStream out);

    public native boolean getHistoryCert(String fpuser, String serialno, ByteArrayOutputStream out);
    public native boolean getHistoryKey(String fpuser, String serialno, ByteArrayOutputStream out);
    public native boolean getHistoryCertAndKey(String fpuser, String serialno, 
												ByteArrayOutputStream outcert,
												ByteArrayOutputStream outkey);
    public native boolean putHistoryCert(byte[] cert);
    public native boolean putHistoryCertAndKey(byte[] cert, byte[] enckey);
    /**
     * Like browsePssInfo, this returns an int and takes a position, so a caller can walk the
     * history entries in steps.
     */
    public native int enumHistoryCertAndKey(ByteArrayOutputStream out1,
											 ByteArrayOutputStream out2,
											 int pos);
    public native boolean removeHistoryCertAndKey(String fpuser, String serialno);
    public native boolean removeHistoryAll();
 
    public native boolean getDefaultAlgorithm(String pattern, ByteArrayOutputStream out);
    public native boolean getDefaultAlgorithm(String pattern, String prvkey,
    										  ByteArrayOutputStream algs);
    public native boolean getDefaultAlgorithmByAlg(String pattern, String prvkey,
    											   ByteArrayOutputStream algs);
    public native boolean getAlgorithms(String pattern, ByteArrayOutputStream out);
    public native boolean getAlgorithms(String pattern, String prvkey, 
										ByteArrayOutputStream algs);
    public native boolean getAlgorithmsByAlg(String pattern, String prvkey, 
											 ByteArrayOutputStream algs);

    public static native boolean getRandom(int len, ByteArrayOutputStream out);
    public static native boolean getRandomSerial(ByteArrayOutputStream out);
    public native boolean initSafeRandom(String type);
    public native boolean getSafeRandom(int len, ByteArrayOutputStream out);
    public native boolean getSafeRandomSerial(ByteArrayOutputStream out);
    public static native boolean initRandomWithSystemData();

    public static native boolean getFingerPrint(byte[] data, ByteArrayOutputStream fp);
    public static native boolean setPkcs7(byte[] contentinfo, byte[] cert,
										  ByteArrayOutputStream pkcs7);

    public static native boolean splitLeafCert(byte[] chain, ByteArrayOutputStream kp, 
						                ByteArrayOutputStream chain2);

    public static native boolean getHash(String type, byte[] data, ByteArrayOutputStream hash);

	public native boolean namePss(String alias, boolean createdr);
	/**
	 * Defaults createdr to false.
	 */
	public boolean namePss(String alias) {
		return namePss( alias, false );
	}
    public native boolean pssName(ByteArrayOutputStream out); 
    public native String nameAlias();

    public static native String getError();

    // Private methods
    private native int crear();
    /**
     * Takes the handle as an argument instead of reading the field, so finalize can pass the
     * current value before clearing it.
     */
    private native void destruir(int ref);

	// Proporcionar m_pssRef
	public int getPssRef()
    {
		// Exposes the raw handle. A caller can pass it to JStrPss(int) to build a second wrapper
		// around the same native object.
		return m_pssRef;
	}
	
	/**
	 * Protected so subclasses can replace the handle. The object the old handle pointed to is not
	 * passed to destruir here.
	 */
	protected void setPssRef(int pssRef)
    {
		m_pssRef = pssRef;
	}
	
    /**
     * Releases the native object when the garbage collector finalizes this instance. Nothing else
     * in the class calls destruir.
     */
    @Override
	public void finalize()
    {
        destruir(m_pssRef);
        // Zeroes the handle after release, so a later read through getPssRef sees 0 rather than
        // the freed handle.
        m_pssRef = 0;
    }
}
