// Stand-in for WebLogic's unchecked wrapper of an unexpected exception from a remote call.
package weblogic.rmi.extensions;

public class RemoteRuntimeException extends RuntimeException
{
	public RemoteRuntimeException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
