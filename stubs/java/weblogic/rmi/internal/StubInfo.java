// Stand-in for WebLogic's stub information: the remote reference and the remote interfaces of a stub.
package weblogic.rmi.internal;

import java.util.Arrays;

import weblogic.rmi.extensions.server.RemoteReference;

public class StubInfo
{
	private final RemoteReference remoteRef;
	private final Class[] interfaces;

	public StubInfo(RemoteReference remoteRef, Class[] interfaces)
	{
		this.remoteRef = remoteRef;
		this.interfaces = interfaces;
	}

	public RemoteReference getRemoteRef()
	{
		return remoteRef;
	}

	public Class[] getInterfaces()
	{
		return interfaces;
	}

	public String toString()
	{
		return "StubInfo[" + remoteRef + ", " + Arrays.toString(interfaces) + "]";
	}
}
