// Stand-in for WebLogic's interface of objects that carry a StubInfo.
package weblogic.rmi.internal;

public interface StubInfoIntf
{
	StubInfo getStubInfo();
}
