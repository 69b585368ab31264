import java.nio.file.Files;
import java.nio.file.Paths;

import pki.Pss;
import pki.PssServer;

/**
 * Signs a file through the Pss client stub. The host's part, starting the server and handing out
 * the stub, is done here by the server stand-in of stubs/.
 */
public class PssExample
{
	public static void main(String[] args) throws Exception
	{
		if (args.length == 0) {
			System.out.println("usage: PssExample <file> [hashtype]");
			return;
		}
		byte[] data = Files.readAllBytes(Paths.get(args[0]));
		// Each run gets a new server object, and with it a new key pair and certificate, so
		// signatures from two runs do not share a signer.
		Pss pss = new PssServer().stub();
		try {
			System.out.println("timestamp: " + pss.getTimestamp().getTime());
			System.out.println("signature: "
				+ (args.length > 1 ? pss.signDataB64(data, false, args[1]) : pss.signDataB64(data, false)));
			System.out.println("detached signature: "
				+ (args.length > 1 ? pss.signData(data, true, args[1]) : pss.signData(data, true)).length + " bytes");
			System.out.println("PSS clone handle: " + pss.getPSSClone().getPssRef());
		} catch (Exception e) {
			// An unknown hash type ends up here, and its message is printed.
			System.out.println(e.getMessage());
		} finally {
			// After remove, every call on this stub throws NoSuchObjectException.
			pss.remove();
		}
	}
}
