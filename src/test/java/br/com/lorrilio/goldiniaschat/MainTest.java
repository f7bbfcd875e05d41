/*
 * Runs the plugin inside the stub server, feeding it scripted stdin lines and checking the
 * captured stdout for the expected replies. Each line is a sender name, optionally followed by
 * colon- and comma-separated permissions, then text. Text that starts with a slash is a command,
 * and anything else is chat.
 */
package br.com.lorrilio.goldiniaschat;

import static org.junit.Assert.assertTrue;

import java.io.*;

import org.bukkit.Bukkit;
import org.junit.Test;

public class MainTest {
    /**
     * JUnit creates a new instance for each test, so nanoTime gives every test its own data
     * folder, and each test starts with no saved config.
     */
    private final String folder = "target/plugins-" + System.nanoTime();

    private void run(String lines, String replies) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Bukkit.main(new String[] {folder});
        System.setOut(stdout);
        assertTrue(out.toString("UTF-8").contains(replies));
    }

    @Test
    public void chatNeedsPermission() throws Exception {
        run("console /chat\nBia /chat\nAna:chat.chat /chat\n",
                "[console] §cSem permissão.\n[Bia] §cSem permissão.\n[Ana]  \n[Ana]  §a/chat ativar");
    }

    @Test
    public void closedChatSilencesPlainPlayers() throws Exception {
        run("Ana:op /chat desativar\nBia oi\nAna:op oi\nCaio:chat.falar oi\nAna:op /chat ativar\nBia ola\n",
                "[Bia] §cChat fechado.\n<Ana> oi\n<Caio> oi\n[Ana] §aChat ativado.\n<Bia> ola");
    }

    @Test
    public void reloadNeedsPermissionAndStatusSurvivesRestart() throws Exception {
        run("Ana:op /chat desativar\nBia:chat.chat /chat reload\nDani:chat.chat,chat.reload /chat reload\n",
                "desativado.\n[Dani] §aConfig recarregada com sucesso!");
        // This second run reuses the same folder, so it passes only if the closed state the first
        // run wrote to config is loaded again on enable.
        run("Bia oi\n", "[Bia] §cChat fechado.");
    }
}
