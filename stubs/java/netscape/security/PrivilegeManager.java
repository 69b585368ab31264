// Stand-in for the Netscape browser VM's privilege manager. No browser runs here, so it grants nothing
// and throws nothing.
package netscape.security;

public class PrivilegeManager
{
	public static void enablePrivilege(String target)
	{
	}
}
