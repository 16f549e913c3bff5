/*
 * Drives the plugin through the stub server's console with six scripted lines and checks the exact
 * text printed to standard output.
 */
package dev.tormero.clickcmd;

import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.junit.Test;

public class ClickCMDTest {
    @Test
    public void clickCooldownNpcAndReload() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out));
        try {
            Bukkit server = new Bukkit(Files.createTempDirectory("plugins").toFile());
            // The assert expects a /msg for each first click, a wait message for alice's repeat,
            // nothing for the [NPC] target or alice's reload, and a reload confirmation for
            // CONSOLE.
            for (String line : new String[] {"alice bob", "bob alice", "alice bob", "bob alice[NPC]", "alice /clickcmdreload", "CONSOLE /clickcmdreload"}) {
                Thread.sleep(60); // the plugin drops clicks within 100 ms
                server.console(line);
            }
        } finally {
            // Restored in finally so a thrown exception does not leave System.out redirected.
            System.setOut(stdout);
        }
        assertEquals("alice issued server command: /msg bob alice clicked you\nbob issued server command: /msg alice bob clicked you\n[alice] §cPlease wait 3 seconds!\n[CONSOLE] §aConfig reloaded!\n", out.toString());
    }
}
