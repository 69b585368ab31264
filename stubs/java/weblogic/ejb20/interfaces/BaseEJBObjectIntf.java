// Stand-in for WebLogic's marker interface of EJB object stubs.
package weblogic.ejb20.interfaces;

public interface BaseEJBObjectIntf
{
}
