/*
 * Stand-in for the su shell of a rooted device, which is not rebuilt here. It never runs a
 * command on this machine: it records and prints each command it is given, and says root is
 * granted unless a caller switches that off.
 */
package eu.chainfire.libsuperuser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Shell {

    public static class SU {

        /** Whether su grants root. */
        public static volatile boolean granted = true;

        /** Every command handed to su while root was granted, in order. */
        public static final List<String> commands = Collections.synchronizedList(new ArrayList<String>());

        public static boolean available() {
            return granted;
        }

        public static List<String> run(String command) {
            return run(Collections.singletonList(command));
        }

        /** Returns the commands' output, none here, or null when root is refused. */
        public static List<String> run(List<String> commands) {
            if (!granted) {
                return null;
            }
            for (String command : commands) {
                SU.commands.add(command);
                System.out.println("su: " + command);
            }
            return new ArrayList<String>();
        }
    }
}
