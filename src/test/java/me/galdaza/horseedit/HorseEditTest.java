/*
 * Tests the HorseEdit plug-in end to end by typing console lines into an org.bukkit Server and
 * checking both what it prints and the state of the horses and files it leaves. Each test gets an
 * empty temporary root, and @Before builds the server over that root and loads and enables the
 * plug-in from target/classes. The run helper clears the captured output first, so it returns only
 * what its own lines printed. The selected helper first makes alex an operator with horse 1
 * selected, horse() reads that selection back from the plug-in's store, and saved() gives the path
 * of alex's data file.
 */
package me.galdaza.horseedit;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import me.galdaza.horseedit.commands.CommandHandler;
import me.galdaza.horseedit.util.ConfigDAT;

import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Horse;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Loads the plug-in from target/classes into the stand-in server, as the server loads a jar, and
 * drives it with console lines.
 */
public class HorseEditTest {
    /**
     * Must match the UUID the server's Player for alex reports, because getPlayer looks players up
     * by UUID and saved() builds the file name from it.
     */
    private static final UUID ALEX = UUID.nameUUIDFromBytes("OfflinePlayer:alex".getBytes(StandardCharsets.UTF_8));

    /**
     * Gives every test a fresh empty root, so the plugins/HorseEdit folder and its Players files
     * never carry over from an earlier test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Collects everything the server prints during a test; run clears it, but a later out.toString
     * still sees what the last run printed.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    private HorseEdit plugin;

    @Before
    public void enable() throws Exception {
        // Autoflush makes each println land in the buffer at once, and the constructor also makes
        // this server the one Bukkit.getServer returns.
        server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
        // Requires the project to be compiled first; the cast works because the loader asks the
        // test class path first, so HorseEdit is the same class on both sides.
        plugin = (HorseEdit) server.load(new File("target/classes"));
    }

    /** Runs console lines and returns what the server printed meanwhile. */
    private String run(String... lines) throws Exception {
        // Clearing first means the returned text covers only these lines, not setup done earlier
        // in the test.
        out.reset();
        for (String line : lines) {
            server.console(line);
        }
        return out.toString("UTF-8");
    }

    /** alex, an operator, joins and right-clicks a wild horse, then the given lines run. */
    private String selected(String... lines) throws Exception {
        // In a fresh world the first spawned entity gets id 1, so "click alex 1" hits the horse
        // the "horse" line just made; this setup output is thrown away.
        run("join alex", "op alex", "horse", "click alex 1");
        return run(lines);
    }

    private Horse horse() {
        return plugin.getStore().getHorse(server.getPlayer(ALEX));
    }

    private File saved() {
        // The folder comes from Server.load, which names the data folder plugins/ plus the name in
        // plugin.yml.
        return new File(folder.getRoot(), "plugins/HorseEdit/Players/" + ALEX + ".dat");
    }

    @Test
    public void enableMakesTheDataFolderAndRegistersTheCommand() {
        // The Players folder must already exist right after enable, before any horse has been
        // saved.
        assertTrue(new File(folder.getRoot(), "plugins/HorseEdit/Players").isDirectory());
        // A missing "he" entry in plugin.yml makes getPluginCommand return null and this line
        // throw instead of failing the assertion.
        assertTrue(server.getPluginCommand("he").getExecutor() instanceof CommandHandler);
    }

    @Test
    public void rightClickSelectsTheHorse() throws Exception {
        assertThat(run("join alex", "op alex", "horse", "click alex 1"),
                containsString("[alex] You have now selected your horse."));
        assertEquals(1, horse().getEntityId());
    }

    @Test
    public void heAloneAndHeHelpListEveryCommand() throws Exception {
        run("join alex", "op alex");
        // Each run clears the buffer, so each array element holds the output of one command only.
        for (String help : new String[] {run("alex /he"), run("alex /he help")}) {
            assertThat(help, containsString("[alex] -----[HorseEdit - Help]-----"));
            assertThat(help, containsString("[alex] copy - copy your horse"));
            // split drops trailing empty strings, so 18 counts the printed lines exactly, and a
            // line separator of \r\n still splits into the same count.
            assertEquals(18, help.split("\n").length);
        }
    }

    @Test
    public void healFillsTheHealth() throws Exception {
        // Raising the maximum to 30 leaves health at 20, since setMaxHealth only lowers health, so
        // reaching 30 shows heal fills up to the current maximum.
        assertThat(selected("alex /he change maxHealth 30", "alex /he heal"),
                containsString("[alex] [HorseEdit]The horse was healed."));
        assertEquals(30, horse().getHealth(), 0);
    }

    @Test
    public void infoTellsAgeHealthAndOwner() throws Exception {
        String info = selected("alex /he info");
        assertThat(info, containsString("[alex] ------Horse-Info------"));
        assertThat(info, containsString("[alex] Age: 0.0 [Adult]"));
        assertThat(info, containsString("[alex] Health: 20/20"));
        assertThat(info, containsString("[alex] Owner: none"));
    }

    @Test
    public void ownTamesTheHorseOnce() throws Exception {
        assertThat(selected("alex /he own"), containsString("Your are now the owner of the horse."));
        assertEquals("alex", horse().getOwner().getName());
        // The run holds both lines, and the second own must refuse because alex already owns the
        // horse.
        assertThat(run("alex /he own", "alex /he info"), containsString("is already own from you."));
        // Reads the same buffer again to find the info line printed by the previous run.
        assertThat(out.toString("UTF-8"), containsString("[alex] Owner: alex"));
    }

    @Test
    public void setNameTranslatesColourCodes() throws Exception {
        // Server.print strips each section sign and the character after it, so the message shows
        // plain Star.
        assertThat(selected("alex /he setname &cStar"), containsString("The name was set to Star."));
        // "&c" becomes the section sign plus c, and the stored name ends with a white code
        // appended by the plug-in.
        assertEquals("\u00a7cStar\u00a7f", horse().getCustomName());
        assertTrue(horse().isCustomNameVisible());
    }

    @Test
    public void removeNameTakesTheNameAway() throws Exception {
        assertThat(selected("alex /he setname Star", "alex /he removename"), containsString("The name was removed."));
        assertNull(horse().getCustomName());
        assertFalse(horse().isCustomNameVisible());
    }

    @Test
    public void changeSetsAgeMaxHealthJumpAndSpeed() throws Exception {
        // Only the age reply is checked in the text; the four assertions below check that every
        // change took effect, including a negative age.
        assertThat(selected("alex /he change age -5", "alex /he change maxHealth 30",
                "alex /he change jumpHeight 0.5", "alex /he change speed 0.3"),
                containsString("Happy Birthday! The horse is now -5 years old."));
        assertEquals(-5, horse().getAge());
        assertEquals(30, horse().getMaxHealth(), 0);
        assertEquals(0.5, horse().getJumpStrength(), 0);
        assertEquals(0.3, horse().getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getBaseValue(), 0);
    }

    @Test
    public void copySpawnsTheSameLookingHorseAtThePlayer() throws Exception {
        // A horse without a name is refused before anything is spawned.
        assertThat(selected("alex /he copy"), containsString("At first you must give your horse a name."));
        // The teleport puts alex at 5,64,5, so the copy has to appear there rather than at the
        // world spawn.
        String copied = run("alex /he setname Star", "alex /he settype donkey", "alex /he setcolor creamy",
                "alex /he setstyle white_dots", "tp alex 5 64 5", "alex /he copy");
        assertThat(copied, containsString("[alex] [HorseEdit]Star was copied."));
        // The copy gets the next id, 2, and the name, type, colour and style of the original, with
        // age 0.
        assertThat(run("entities"), containsString("2 name=Star DONKEY CREAMY WHITE_DOTS age=0"));
        // Only the copy can match, because the original still stands at 0,64,0.
        assertThat(out.toString("UTF-8"), containsString("at=5.0,64.0,5.0"));
        // Copying leaves the selection on the original horse.
        assertEquals(1, horse().getEntityId());
    }

    @Test
    public void resetJumpHeightSetsTheNormalJump() throws Exception {
        assertThat(selected("alex /he change jumpHeight 1.5", "alex /he resetjumpheight"),
                containsString("Your horse jumps now in a normal range."));
        // Whatever jump was set before, reset writes one fixed value, compared here with delta 0.
        assertEquals(0.7129768449399724, horse().getJumpStrength(), 0);
    }

    @Test
    public void teleportBringsTheHorseToThePlayer() throws Exception {
        assertThat(selected("tp alex 5 64 5", "alex /he teleport"), containsString("The horse was teleported to you."));
        // Location.toString gives x,y,z without the world, which is the format expected here.
        assertEquals("5.0,64.0,5.0", horse().getLocation().toString());
    }

    @Test
    public void listNamesStylesColoursAndTypes() throws Exception {
        assertThat(selected("alex /he list style"), containsString("[alex] white_dots"));
        assertThat(run("alex /he list color"), containsString("[alex] dark_brown"));
        assertThat(run("alex /he list type"), containsString("[alex] skeleton_horse"));
        // An unknown list kind answers with the usage lines that name the valid kinds.
        assertThat(run("alex /he list size"), containsString("/he list type - list all possible types."));
    }

    @Test
    public void setStyleColorAndTypeChangeTheLooks() throws Exception {
        String looks = selected("alex /he setstyle whitefield", "alex /he setcolor black", "alex /he settype undead_horse");
        assertThat(looks, containsString("The style was set."));
        assertThat(looks, containsString("You have successfully set the color to: black"));
        assertThat(looks, containsString("The horse is now a undead_horse"));
        assertEquals(Horse.Style.WHITEFIELD, horse().getStyle());
        assertEquals(Horse.Color.BLACK, horse().getColor());
        assertEquals(Horse.Variant.UNDEAD_HORSE, horse().getVariant());
    }

    @Test
    public void despawnSavesAndSpawnBringsTheHorseBack() throws Exception {
        // The equip lines put a saddle and an armour item straight into horse 1's inventory, so
        // the save has to keep the inventory too.
        selected("alex /he setname Star", "alex /he change age -3", "alex /he change maxHealth 40",
                "alex /he change jumpHeight 1.5", "alex /he setcolor gray", "alex /he setstyle black_dots",
                "alex /he settype mule", "equip 1 SADDLE", "equip 1 DIAMOND_HORSE_ARMOR");
        // entities runs after despawn in the same call, so its output can show whether horse 1 is
        // still in the world.
        assertThat(run("alex /he despawn", "entities"), containsString("Star was removed."));
        assertThat(out.toString("UTF-8"), not(containsString("name=")));
        assertTrue(saved().exists());
        // The spawn runs after a teleport, so the new horse has to appear where alex stands.
        assertThat(run("tp alex 5 64 5", "alex /he spawn", "entities"), containsString("[alex] [HorseEdit]Hello!"));
        // Everything saved comes back, and the horse is also tamed and owned by alex, which no
        // command here set. Health is 20 of 40 because raising the maximum never raised the
        // health.
        assertThat(out.toString("UTF-8"), containsString("2 name=Star MULE GRAY BLACK_DOTS age=-3 health=20.0/40.0 "
                + "jump=1.5 speed=0.225 tamed=true owner=alex at=5.0,64.0,5.0 saddle=SADDLE armor=DIAMOND_HORSE_ARMOR"));
        // World ids keep counting, so the respawned horse is id 2 and becomes the selection.
        assertEquals(2, horse().getEntityId());
    }

    @Test
    public void spawnWithoutAFileMakesANewHorse() throws Exception {
        // Without a saved file, spawn makes a fresh unnamed brown horse, and since no horse
        // existed before it gets id 1.
        assertThat(run("join alex", "op alex", "alex /he spawn", "entities"), containsString("1 name=null HORSE BROWN"));
        assertEquals(1, horse().getEntityId());
    }

    @Test
    public void removeKillsTheHorseAndDeletesItsFile() throws Exception {
        // The despawn and spawn leave a saved file on disk, so remove has one to delete.
        selected("alex /he despawn", "alex /he spawn");
        // Kept before remove so the entity's health can still be checked afterwards.
        Horse horse = horse();
        assertThat(run("alex /he remove", "entities"), containsString("You have succesfully removed your horse."));
        // Health 0 shows the horse was killed and not only taken out of the world.
        assertEquals(0, horse.getHealth(), 0);
        assertThat(out.toString("UTF-8"), not(containsString("name=")));
        assertFalse(saved().exists());
    }

    @Test
    public void quitAndKickSaveTheHorseAndTakeItAway() throws Exception {
        // bob selects a second horse, id 2, so quit and kick each have a selected horse to save.
        selected("alex /he setname Star", "join bob", "op bob", "horse", "click bob 2");
        // Both events print nothing and leave no entity, so each player's horse is saved and
        // removed.
        assertEquals("", run("quit alex", "kick bob", "entities"));
        // The stored name keeps the appended white code, which the printed names never show.
        assertEquals("Star\u00a7f", new ConfigDAT(null, saved()).getString("1.Name"));
        // One data file per player who left, alex and bob.
        assertEquals(2, saved().getParentFile().list().length);
    }

    @Test
    public void stopSavesAndRemovesEverySelectedHorse() throws Exception {
        selected("alex /he settype donkey");
        // stop calls onDisable on each loaded plug-in, which has to save and remove the selected
        // horse.
        server.stop();
        assertEquals("", run("entities"));
        assertEquals("DONKEY", new ConfigDAT(null, saved()).getString("1.Variant"));
    }

    @Test
    public void permissionsAreCheckedPerCommand() throws Exception {
        // bob is no operator and holds only the select and heal permissions, so info and settype
        // must be refused.
        String bob = run("join bob", "perm bob horseedit.select", "perm bob horseedit.cmd.heal", "horse",
                "click bob 1", "bob /he heal", "bob /he info", "bob /he settype mule");
        assertThat(bob, containsString("[bob] You have now selected your horse."));
        assertThat(bob, containsString("[bob] [HorseEdit]The horse was healed."));
        assertThat(bob, not(containsString("Info")));
        // A refused command answers with a pointer to /he help instead of running.
        assertThat(bob, containsString("[bob] /he help - shows every HorseEdit command."));
        assertThat(run("perm bob horseedit.cmd.settype", "bob /he settype mule"), containsString("is now a mule"));
        // carl holds no permission at all, so clicking horse 2 must not select it.
        assertThat(run("join carl", "horse", "click carl 2"), not(containsString("selected")));
    }

    @Test
    public void theConsoleIsRefused() throws Exception {
        // A line that starts with a slash is sent as the console, which the handler refuses for
        // every command.
        assertThat(run("/he help"), containsString("[console] This command can only be executed from a player."));
    }

    @Test
    public void aCommandThatNeedsAHorseAsksForOne() throws Exception {
        assertThat(run("join alex", "op alex", "alex /he heal"),
                containsString("You have to select a horse before you can executing this command."));
    }

    @Test
    public void changeRefusesWrongInput() throws Exception {
        assertThat(selected("alex /he change age old"), containsString("old isn't a valid number."));
        // Out-of-range input is refused before it reaches the horse, so the maximum stays at the
        // default of 20.
        assertThat(run("alex /he change maxHealth 4000"), containsString("The number have to be bigger than 0 and smaller than 2048"));
        assertEquals(20, horse().getMaxHealth(), 0);
        assertThat(run("alex /he change jumpHeight 3"), containsString("The number have to be between 0 and 2"));
        // The refused 3 leaves the fresh horse's jump strength unchanged.
        assertEquals(0.7, horse().getJumpStrength(), 0);
        assertThat(run("alex /he change color 3"), containsString("Unknown command: type /he change"));
        // With no property named, the usage listing each property is sent.
        assertThat(run("alex /he change"), containsString("/he change jumpHeight <amount>"));
    }

    @Test
    public void setColorStyleAndTypeRefuseUnknownNamesAndNoArgument() throws Exception {
        assertThat(selected("alex /he setcolor pink"), containsString("There is no color with the name: pink"));
        assertThat(run("alex /he setstyle dots"), containsString("There is no style with the name: dots"));
        assertThat(run("alex /he settype zebra"), containsString("There is no type with the name: zebra"));
        assertThat(run("alex /he setcolor"), containsString("[alex] /he setcolor <color>"));
        assertThat(run("alex /he setstyle"), containsString("[alex] /he setstyle <style>"));
        assertThat(run("alex /he settype"), containsString("[alex] /he settype <type>"));
        // None of the refused setcolor lines changed the colour from the default brown.
        assertEquals(Horse.Color.BROWN, horse().getColor());
    }
}
