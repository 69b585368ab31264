/*
 * Acts as the client-side proxy for the Pss remote interface. Each method packs its arguments into
 * an Object array and calls the remote reference with a paired descriptor and Method, then casts
 * the result. Methods and descriptors live in static fields filled once by ensureInitialized on
 * first construction, and index i of methods always goes with descriptor i. Errors,
 * RuntimeExceptions and declared checked exceptions pass through unchanged; any other Throwable is
 * wrapped in RemoteRuntimeException.
 */
package pki;

import COM.brivelia.jstrsafe.JStrPss;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.GregorianCalendar;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

import weblogic.ejb20.interfaces.BaseEJBObjectIntf;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.extensions.server.Stub;
import weblogic.rmi.internal.MethodDescriptor;
import weblogic.rmi.internal.StubInfo;
import weblogic.rmi.internal.StubInfoIntf;
import weblogic.rmi.utils.Utilities;

public final class PssEJB_fb8fve_EOImpl_811_WLStub
  extends Stub
  implements StubInfoIntf, Pss, EJBObject, BaseEJBObjectIntf
{
  /**
   * Kept so getStubInfo and toString can reach the info this stub was built from.
   */
  private final StubInfo stubinfo;
  
  public PssEJB_fb8fve_EOImpl_811_WLStub(StubInfo info)
  {
    // ensureInitialized must finish before any business method runs, since every method reads the
    // static descriptors and the methods array. Running it in the constructor guarantees that for
    // any usable instance.
    super(info);
    this.stubinfo = info;
    ensureInitialized(this.stubinfo);
    this.remoteReference = this.stubinfo.getRemoteRef();
  }
  
  public StubInfo getStubInfo()
  {
    return this.stubinfo;
  }
  
  /**
   * Static synchronized, so it locks the class. Concurrent first constructions fill the shared
   * statics only once, and later calls return at the flag check.
   */
  private static synchronized void ensureInitialized(StubInfo info)
  {
    if (initialized) {
      return;
    }
    // Each hard-coded index used below must match the order this call returns, and the indices
    // follow the alphabetical order of the method names. For example, methods[2] is used for
    // getPSSClone and methods[8] for the two-argument signData, so a different order would
    // dispatch calls to the wrong remote method.
    methods = Utilities.getRemoteRMIMethods(info.getInterfaces());
    // All descriptors are bound to pki.Pss.
    methodDescriptor0 = new MethodDescriptor(methods[0], Pss.class, false, true, false, false, 0);
    methodDescriptor1 = new MethodDescriptor(methods[1], Pss.class, false, true, false, false, 0);
    methodDescriptor2 = new MethodDescriptor(methods[2], Pss.class, false, true, false, false, 0);
    methodDescriptor3 = new MethodDescriptor(methods[3], Pss.class, false, true, false, false, 0);
    methodDescriptor4 = new MethodDescriptor(methods[4], Pss.class, false, true, false, false, 0);
    methodDescriptor5 = new MethodDescriptor(methods[5], Pss.class, false, true, false, false, 0);
    methodDescriptor6 = new MethodDescriptor(methods[6], Pss.class, false, true, false, false, 0);
    methodDescriptor7 = new MethodDescriptor(methods[7], Pss.class, false, true, false, false, 0);
    methodDescriptor8 = new MethodDescriptor(methods[8], Pss.class, false, true, false, false, 0);
    methodDescriptor9 = new MethodDescriptor(methods[9], Pss.class, false, true, false, false, 0);
    methodDescriptor10 = new MethodDescriptor(methods[10], Pss.class, false, true, false, false, 0);
    methodDescriptor11 = new MethodDescriptor(methods[11], Pss.class, false, true, false, false, 0);
    // Set last, so a failure while building descriptors leaves the flag false and the next
    // construction retries.
    initialized = true;
  }
  
  /**
   * Final and assigned from stubinfo in the constructor. Every remote call goes through it.
   */
  private final RemoteReference remoteReference;
  private static RuntimeMethodDescriptor methodDescriptor10;
  private static RuntimeMethodDescriptor methodDescriptor1;
  private static RuntimeMethodDescriptor methodDescriptor5;
  private static RuntimeMethodDescriptor methodDescriptor8;
  private static RuntimeMethodDescriptor methodDescriptor9;
  private static Method[] methods;
  private static RuntimeMethodDescriptor methodDescriptor3;
  private static RuntimeMethodDescriptor methodDescriptor0;
  private static boolean initialized;
  private static RuntimeMethodDescriptor methodDescriptor6;
  private static RuntimeMethodDescriptor methodDescriptor2;
  private static RuntimeMethodDescriptor methodDescriptor7;
  private static RuntimeMethodDescriptor methodDescriptor4;
  private static RuntimeMethodDescriptor methodDescriptor11;
  
  public EJBHome getEJBHome()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      // With no arguments the array is empty rather than null. The result is cast to EJBHome, so a
      // result of another type fails with ClassCastException inside the try, and the
      // RuntimeException branch rethrows it.
      return (EJBHome)this.remoteReference.invoke(null, methodDescriptor0, args, methods[0]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      // Only throwables that are neither Error, RuntimeException nor RemoteException reach this
      // branch. Wrapping them in an unchecked exception keeps the method's throws clause of
      // RemoteException alone.
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  public Handle getHandle()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      return (Handle)this.remoteReference.invoke(null, methodDescriptor1, args, methods[1]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  public JStrPss getPSSClone()
    throws RemoteException, Exception
  {
    try
    {
      Object[] args = new Object[0];
      // A JStrPss crosses the remote call as a return value, so the client gets whatever object
      // the remote reference hands back.
      return (JStrPss)this.remoteReference.invoke(null, methodDescriptor2, args, methods[2]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      // Because the interface declares Exception, any checked exception is rethrown as it is. The
      // Throwable branch below is then reached only by throwables that are neither Error nor
      // Exception.
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  public Object getPrimaryKey()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      return this.remoteReference.invoke(null, methodDescriptor3, args, methods[3]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  public GregorianCalendar getTimestamp()
    throws RemoteException, Exception
  {
    try
    {
      Object[] args = new Object[0];
      return (GregorianCalendar)this.remoteReference.invoke(null, methodDescriptor4, args, methods[4]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  public GregorianCalendar getTimestamp(String sections)
    throws RemoteException, Exception
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = sections;
      return (GregorianCalendar)this.remoteReference.invoke(null, methodDescriptor5, args, methods[5]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  public boolean isIdentical(EJBObject object)
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = object;
      // The result is unboxed from Boolean. A null result would throw NullPointerException inside
      // the try, and the RuntimeException branch rethrows it.
      return ((Boolean)this.remoteReference.invoke(null, methodDescriptor6, args, methods[6])).booleanValue();
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  public void remove()
    throws RemoteException, RemoveException
  {
    try
    {
      Object[] args = new Object[0];
      // Any result is discarded, since remove is void.
      this.remoteReference.invoke(null, methodDescriptor7, args, methods[7]);
      return;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (RemoveException e)
    {
      // RemoveException is declared by remove, so it reaches the caller unwrapped rather than as
      // RemoteRuntimeException.
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  public byte[] signData(byte[] data, boolean detached)
    throws RemoteException, Exception
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = data;
      // The primitive must be boxed to fit the Object array. For signData(data, true) the array
      // becomes [data, Boolean true], sent with descriptor 8.
      args[1] = new Boolean(detached);
      return (byte[])this.remoteReference.invoke(null, methodDescriptor8, args, methods[8]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  public byte[] signData(byte[] data, boolean detached, String hashtype)
    throws RemoteException, Exception
  {
    try
    {
      Object[] args = new Object[3];
      args[0] = data;
      args[1] = new Boolean(detached);
      args[2] = hashtype;
      // Differs from the two-argument overload only by the hashtype string in slot 2 and by using
      // descriptor 9 and methods[9].
      return (byte[])this.remoteReference.invoke(null, methodDescriptor9, args, methods[9]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  public String signDataB64(byte[] data, boolean detached)
    throws RemoteException, Exception
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = data;
      args[1] = new Boolean(detached);
      // Same argument layout as the two-argument signData, but dispatched with index 10 and cast
      // to String.
      return (String)this.remoteReference.invoke(null, methodDescriptor10, args, methods[10]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  public String signDataB64(byte[] data, boolean detached, String hashtype)
    throws RemoteException, Exception
  {
    try
    {
      Object[] args = new Object[3];
      args[0] = data;
      args[1] = new Boolean(detached);
      args[2] = hashtype;
      // Uses index 11, the last descriptor filled by ensureInitialized.
      return (String)this.remoteReference.invoke(null, methodDescriptor11, args, methods[11]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  public String toString()
  {
    // Delegates to the stub info, so the text describes the remote target rather than this
    // object's identity.
    return this.stubinfo.toString();
  }
}
