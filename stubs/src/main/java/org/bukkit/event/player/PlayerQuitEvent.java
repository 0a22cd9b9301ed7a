// Stand-in for the Paper server API: a player leaves; a null message broadcasts nothing.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {
    public PlayerQuitEvent(Player player) {
        super(player, player.getName() + " left the game");
    }

    public String getQuitMessage() {
        return message;
    }

    public void setQuitMessage(String quitMessage) {
        message = quitMessage;
    }
}
