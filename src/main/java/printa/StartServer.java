/*
 * Starts a Derby network server on the local host's address, port 1527, as soon as it is
 * constructed, then turns on connection logging.
 */
package printa;

import java.net.InetAddress;

import org.apache.derby.drda.NetworkServerControl;

public class StartServer {
    NetworkServerControl server = new NetworkServerControl(InetAddress.getLocalHost(), NetworkServerControl.DEFAULT_PORTNUMBER);
    String ip = "" + InetAddress.getLocalHost();

    public StartServer() throws Throwable {
        //start server 
        server.start(null);
        // start returns before the server listens; logConnections needs it listening
        for (int i = 0; i < 100; i++) {
            try { server.ping(); break; } catch (Exception notYet) { Thread.sleep(100); }
        }
        server.logConnections(true);
    }
}
