// Stand-in for the Paper server API: whoever runs a command; what it receives is kept and printed.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

public class CommandSender {
    private final String name;
    private final Consumer<String> out;
    private boolean op;
    public final List<String> received = new ArrayList<>();

    public CommandSender(String name, boolean op, Consumer<String> out) {
        this.name = name;
        this.op = op;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    // An op has every permission, anyone else none.
    public boolean hasPermission(String node) {
        return op;
    }

    public void sendMessage(String message) {
        received.add(message);
        out.accept(message);
    }

    public void sendMessage(Component message) {
        sendMessage(PlainTextComponentSerializer.plainText().serialize(message));
    }
}
