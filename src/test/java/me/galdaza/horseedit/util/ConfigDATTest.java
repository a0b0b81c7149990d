/*
 * Checks that ConfigDAT writes values to a file and reads them back. The first test writes with
 * set and save, then reads through a second ConfigDAT opened on the same file. The second test
 * checks paths that were never set: a string gives null and a boolean false, while an int, a
 * double or a stack throws ConfigElementNotFoundException.
 */
package me.galdaza.horseedit.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigDATTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void valuesAndStacksAreReadBackAfterSave() throws Exception {
        File file = new File(folder.getRoot(), "test.dat");
        // The file does not exist yet, so this instance starts empty.
        ConfigDAT config = new ConfigDAT(null, file);
        UUID uuid = UUID.randomUUID();
        ItemStack saddle = new ItemStack(Material.SADDLE, 1);
        ItemMeta meta = saddle.getItemMeta();
        meta.setDisplayName("Old");
        meta.setLore(Arrays.asList("worn", "brown"));
        saddle.setItemMeta(meta);
        config.set("a.int", 7);
        config.set("a.double", 0.5);
        config.set("a.boolean", true);
        config.set("a.string", "text");
        config.set("a.uuid", uuid);
        // The null in the middle is dropped on the way back, so the iron armour moves from index 2
        // to index 1.
        config.set("a.stacks", new ItemStack[] {saddle, null, new ItemStack(Material.IRON_HORSE_ARMOR, 2)});
        config.save(file);

        ConfigDAT loaded = new ConfigDAT(null, file);
        // A file that already exists when it is opened makes isNew false.
        assertFalse(loaded.isNew());
        assertEquals(7, loaded.getInt("a.int"));
        assertEquals(0.5, loaded.getDouble("a.double"), 0);
        assertTrue(loaded.getBoolean("a.boolean"));
        assertEquals("text", loaded.getString("a.string"));
        assertEquals(uuid, loaded.getUUID("a.uuid"));
        ItemStack[] stacks = loaded.getStacks("a.stacks");
        assertEquals(2, stacks.length);
        assertEquals(Material.SADDLE, stacks[0].getType());
        assertEquals("Old", stacks[0].getItemMeta().getDisplayName());
        assertEquals(Arrays.asList("worn", "brown"), stacks[0].getItemMeta().getLore());
        assertEquals(Material.IRON_HORSE_ARMOR, stacks[1].getType());
        assertEquals(2, stacks[1].getAmount());
        // A stack saved without a display name reads back with null, not an empty name.
        assertNull(stacks[1].getItemMeta().getDisplayName());
    }

    @Test
    public void missingPathsAndEmptyStackArrays() {
        ConfigDAT config = new ConfigDAT(null, new File(folder.getRoot(), "new.dat"));
        // The file was never written, so the config counts as new.
        assertTrue(config.isNew());
        assertNull(config.getString("none"));
        assertFalse(config.getBoolean("none"));
        for (Runnable get : new Runnable[] {() -> config.getInt("none"), () -> config.getDouble("none"),
                () -> config.getStack("none")}) {
            try {
                get.run();
                // Reached only when no exception came; the catch below catches only
                // ConfigElementNotFoundException, so this AssertionError fails the test.
                throw new AssertionError("a missing int, double or stack was returned");
            } catch (ConfigElementNotFoundException e) {
                // a missing int, double or stack is an error
            }
        }
        // Read back without saving: an empty array comes back empty, not null.
        config.set("empty", new ItemStack[0]);
        assertArrayEquals(new ItemStack[0], config.getStacks("empty"));
    }
}
