// Stand-in for the Paper server API: an online player; what it receives prints as [NAME] text.
package org.bukkit.entity;

import java.util.function.Consumer;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    public Player(String name, Consumer<String> out) {
        super(name, false, message -> out.accept("[" + name + "] " + message));
    }
}
