// Stand-in for the Netscape browser VM's refusal of a privilege; the stand-in PrivilegeManager never
// throws it.
package netscape.security;

public class ForbiddenTargetException extends RuntimeException
{
}
