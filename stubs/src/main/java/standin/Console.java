// Stand-in for the Paper server's console: loads the plug-in into the stand-in server and runs
// the lines read from standard input until "stop", on one thread with the ticks.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.Server;

public class Console {
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        Server server = new Server(new File("plugins"), System.out::println);
        server.enable();
        ScheduledExecutorService main = Executors.newSingleThreadScheduledExecutor();
        main.scheduleAtFixedRate(() -> server.getScheduler().tick(1), 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.strip().equals("stop"); ) {
            String[] words = line.split(" ", 3);
            String command = line;
            try {
                main.submit(() -> {
                    switch (words[0]) {
                        case "join" -> server.join(words[1]);
                        case "quit" -> server.quit(words[1]);
                        case "op" -> server.getPlayer(words[1]).setOp(true);
                        case "sudo" -> server.dispatch(server.getPlayer(words[1]), words[2]);
                        case "tab" -> System.out.println(String.join(" ", server.tabComplete(server.getPlayer(words[1]), words[2])));
                        default -> server.dispatch(server.console, command);
                    }
                    return null;
                }).get();
            } catch (ExecutionException e) {
                System.out.println(e.getCause());
            }
        }
        main.shutdown();
        main.awaitTermination(1, TimeUnit.SECONDS);
        server.disable();
    }
}
