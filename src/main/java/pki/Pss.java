/*
 * Declares the remote interface of an EJB. Its methods return a JStrPss, timestamps as
 * GregorianCalendar, and signed data as bytes or a String. Every method declares Exception besides
 * RemoteException, so callers must handle any checked exception.
 */
package pki;

import COM.brivelia.jstrsafe.JStrPss;

import java.rmi.RemoteException;
import java.util.GregorianCalendar;

import javax.ejb.EJBObject;

public interface Pss extends EJBObject
{
	public JStrPss getPSSClone() throws RemoteException, Exception;

	public GregorianCalendar getTimestamp() throws RemoteException, Exception;
	public GregorianCalendar getTimestamp(String sections)
        throws RemoteException, Exception;
	
	public byte[] signData(byte[] data, boolean detached, String hashtype) throws RemoteException, Exception;
	public byte[] signData(byte[] data, boolean detached) throws RemoteException, Exception;
	public String signDataB64(byte[] data, boolean detached) throws RemoteException, Exception;
	public String signDataB64(byte[] data, boolean detached, String hashtype) throws RemoteException, Exception;
}
