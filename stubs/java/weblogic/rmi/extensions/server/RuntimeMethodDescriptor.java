// Stand-in for WebLogic's description of a remote method, as a stub hands it to its remote reference.
package weblogic.rmi.extensions.server;

public interface RuntimeMethodDescriptor
{
}
