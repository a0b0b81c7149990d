package me.galdaza.horseedit.util;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stores java objects in a configuration file and contains methods to convert items of the org.bukkit.inventory package
 */
public class ConfigDAT {
    /**
     * All values are keyed by flat path strings. Numbers, booleans and UUID halves are kept as
     * strings, and the whole map is serialized as one object.
     */
    private HashMap<String, Object> objects;

    /**
     * True only when the file did not exist when this instance was built.
     */
    private boolean newConfig = false;

    private Logger logger;

    /**
     * Creates a new configuration file with the specified logger and file
     * @param logger
     * @param file
     */
    public ConfigDAT(Logger logger, File file) {
        this.logger = logger;
        objects = new HashMap<String, Object>();
        // A missing file is created empty, so load then hits end of file and starts with an empty
        // map. A failed creation is only printed, and load still runs.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            newConfig = true;
        } else {
            newConfig = false;
        }

        load(file);

    }

    /**
     * Returns whether the config was loaded from an already laying file or created a new one
     * @return whether is new config.
     */
    public boolean isNew() {
        return newConfig;
    }

    /**
     * Clears the value on the specified path
     * 
     * @param path
     */
    public void remove(String path) {
        objects.remove(path);
    }

    /**
     * Saves the specified object
     * @param path
     * @param o
     */
    public void set(String path, Object o) {
        objects.put(path, o);
    }

    /**
     * Saves the specified string
     * @param path
     * @param info
     */
    public void set(String path, String info) {
        objects.put(path, info);
    }

    /**
     * Saves the specified boolean
     * @param path
     * @param b
     */
    public void set(String path, boolean b) {
        // Booleans and numbers are stored as text, so each getter parses them back from the string
        // form.
        String info = Boolean.toString(b);
        this.set(path, info);
    }

    /**
     * Saves the specified int
     * @param path
     * @param i
     */
    public void set(String path, int i) {
        this.set(path, String.valueOf(i));
    }

    /**
     * Saves the specified long
     * @param path
     * @param l
     */
    public void set(String path, long l) {
        this.set(path, String.valueOf(l));
    }

    /**
     * Saves the specified float
     * @param path
     * @param f
     */
    public void set(String path, float f) {
        this.set(path, String.valueOf(f));
    }

    /**
     * Saves the specified double
     * @param path
     * @param d
     */
    public void set(String path, double d) {
        this.set(path, String.valueOf(d));
    }

    /**
     * Saves the specified UUID
     * @param path
     * @param uuid
     */
    public void set(String path, UUID uuid) {
        // A UUID is spread over two keys, path + ".mostSigBits" and path + ".leastSigBits";
        // remove(path) does not clear them.
        this.set(path + ".mostSigBits", uuid.getMostSignificantBits());
        this.set(path + ".leastSigBits", uuid.getLeastSignificantBits());
    }

    /**
     * Format is type,displayName,amount,lore... e.g. 3 STONE with no meta gives "STONE,STONE,3".
     * Names and lore must hold no commas, and in arrays no spaces, since reading splits on them.
     */
    private String itemStackToString(ItemStack stack) {
        String name = stack.getType().toString();
        // With no display name the type name is written, which stringToItemStack reads back as no
        // custom name.
        String displayName = name;
        if (stack.getItemMeta() != null &&
            stack.getItemMeta().getDisplayName() != null) {
            displayName = stack.getItemMeta().getDisplayName();
        }

        int amount = stack.getAmount();
        List<String> lores = new ArrayList<String>();
        if (stack.getItemMeta() != null &&
            stack.getItemMeta().getLore() != null) {
            lores = stack.getItemMeta().getLore();
        }
        String info =
                name.concat(",").concat(displayName).concat(",").concat(String.valueOf(amount)).concat(",");
        for (String s : lores) {
            info = info.concat(s).concat(",");
        }
        // Drops the trailing comma; there is always one, since amount is followed by a comma.
        info = info.substring(0, info.length() - 1);
        return info;
    }

    /**
     * Saves the specfied ItemStack
     * @param path
     * @param stack
     */
    public void set(String path, ItemStack stack) {
        set(path, itemStackToString(stack));
    }

    /**
     * Saves the specfied ItemStacks
     * @param path
     * @param stacks
     */
    public void set(String path, ItemStack[] stacks) {
        // An empty array is stored as "-". An array of only null or AIR slots is stored as "",
        // which getStacks also reads as empty.
        if (stacks.length == 0) {
            set(path, "-");
            return;
        }
        StringBuilder sb = new StringBuilder();

        for (ItemStack stack : stacks) {
            // Empty and AIR slots are skipped, so slot positions are lost and reading back gives a
            // compact array.
            if (stack == null || stack.getType().equals(Material.AIR)) {
                continue;
            }
            String s = itemStackToString(stack);
            // Stacks are separated by single spaces, with one trailing space.
            sb.append(s).append(" ");
        }
        set(path, sb.toString());
    }

    /**
     * Check whether the path exists
     * @param path
     * @return whether the path exists
     */
    public boolean contains(String path) {
        return objects.containsKey(path);
    }

    /**
     * Gets the object on the specified path
     * @param path
     * @return The object on the specified path
     * @throws ConfigElementNotFoundException when non is located.
     */
    public Object getObject(String path) throws ConfigElementNotFoundException {
        Object get;
        // A path mapped to null counts as missing too.
        if ((get = objects.get(path)) == null) {
            throw new ConfigElementNotFoundException();
        }
        return get;
    }

    /**
     * Gets the string on the specified path
     * @param path
     * @return The string on the specified path, or null when non is located.
     */
    public String getString(String path) throws ConfigElementNotFoundException {
        Object get;
        try {
            // A missing path gives null here instead of an exception.
            get = getObject(path);
        } catch (ConfigElementNotFoundException e) {
            return null;
        }
        return String.valueOf(get);
    }

    /**
     * Gets the boolean on the specified path
     * @param path
     * @return The boolean on the specified path, or false when non is located.
     */
    public boolean getBoolean(String path) throws ConfigElementNotFoundException {
        String get;
        try {
            get = getString(path);
        } catch (ConfigElementNotFoundException e) {
            return false;
        }
        // A missing path gives false, since parseBoolean(null) is false. Any text other than
        // "true", in any case, is false.
        return Boolean.parseBoolean(get);
    }

    /**
     * Gets the int on the specified path
     * @param path
     * @return The int on the specified path
     * @throws ConfigElementNotFoundException when non is located.
     */
    public int getInt(String path) throws ConfigElementNotFoundException {
        try {
            // A missing path gives parseInt(null), which throws NumberFormatException, so missing
            // and non-numeric text both end in ConfigElementNotFoundException.
            return Integer.parseInt(getString(path));
        } catch (NumberFormatException e) {
            throw new ConfigElementNotFoundException();
        } catch (ConfigElementNotFoundException e) {
            return 0;
        }
    }

    /**
     * Gets the long on the specified path
     * @param path
     * @return The long on the specified path
     * @throws ConfigElementNotFoundException when non is located.
     */
    public long getLong(String path) throws ConfigElementNotFoundException {
        try {
            // As in getInt, missing and non-numeric text both end in
            // ConfigElementNotFoundException.
            return Long.parseLong(getString(path));
        } catch (NumberFormatException e) {
            throw new ConfigElementNotFoundException();
        } catch (ConfigElementNotFoundException e) {
            return 0;
        }
    }

    /**
     * Gets the float on the specified path
     * @param path
     * @return The float on the specified path
     * @throws ConfigElementNotFoundException when non is located.
     */
    public float getFloat(String path) throws ConfigElementNotFoundException {
        try {
            return Float.parseFloat(getString(path));
        } catch (NumberFormatException | NullPointerException e) {
            throw new ConfigElementNotFoundException();
        } catch (ConfigElementNotFoundException e) {
            return 0;
        }
    }

    /**
     * Gets the double on the specified path
     * @param path
     * @return The double on the specified path
     * @throws ConfigElementNotFoundException when non is located.
     */
    public double getDouble(String path) throws ConfigElementNotFoundException {
        try {
            return Double.parseDouble(getString(path));
        } catch (NumberFormatException | NullPointerException e) {
            throw new ConfigElementNotFoundException();
        } catch (ConfigElementNotFoundException e) {
            return 0;
        }
    }

    /**
     * Gets the UUID on the specified path
     * @param path
     * @return The UUID on the specified path
     * @throws ConfigElementNotFoundException when non is located.
     */
    public UUID getUUID(String path) throws ConfigElementNotFoundException {
        // Reads the two halves written by set(path, UUID); getLong throws if either half is
        // missing.
        long mostSigBits = getLong(path + ".mostSigBits");
        long leastSigBits = getLong(path + ".leastSigBits");
        return new UUID(mostSigBits, leastSigBits);
    }

    /**
     * Reverses itemStackToString: field 0 is the type, 1 the display name, 2 the amount, 3 onward
     * the lore.
     */
    private ItemStack stringToItemStack(String info) {
        String[] fields = info.split(",");
        Material type = Material.getMaterial(fields[0]);
        String displayName = fields[1];
        int amount = Integer.parseInt(fields[2]);
        ItemStack stack = new ItemStack(type, amount);
        ItemMeta im = stack.getItemMeta();
        // A display name equal to the type name means no custom name was set.
        if (!displayName.equals(fields[0])) {
            im.setDisplayName(displayName);
        }
        List<String> lore = new ArrayList<String>();
        for (int i = 3; i < fields.length; i++) {
            lore.add(fields[i]);
        }
        if (lore.size() > 0) {
            im.setLore(lore);
        }
        stack.setItemMeta(im);
        return stack;
    }

    /**
     * Gets the ItemStack on the specified path
     * @param path
     * @return The ItemStack on the specified path
     */
    public ItemStack getStack(String path) throws ConfigElementNotFoundException {
        String info = getString(path);
        if (info == null) {
            throw new ConfigElementNotFoundException();
        }
        return stringToItemStack(info);
    }

    /**
     * Gets the ItemStacks on the specified path
     * @param path
     * @return The ItemStacks on the specified path, or an empty array when non is located.
     */
    public ItemStack[] getStacks(String path) throws ConfigElementNotFoundException {
        String info = getString(path);
        // Missing, "-" and blank all give an empty array, covering everything set(path,
        // ItemStack[]) writes for empty input.
        if (info == null || info.equals("-") || info.trim().equals("")) {
            return new ItemStack[] {};
        }

        // The trailing space written on save adds no extra piece, since split drops trailing empty
        // strings.
        String[] stacks = info.split(" ");
        List<ItemStack> returns = new ArrayList<ItemStack>();
        for (int i = 0; i < stacks.length; i++) {
            ItemStack stack = stringToItemStack(stacks[i]);
            returns.add(stack);
        }
        if (returns.size() == 0) {
            return new ItemStack[] {};
        }
        return returns.toArray(new ItemStack[returns.size()]);
    }

    /**
     * Loads the file to a HashMap in the memory
     * @param file
     * @return whether file was loaded
     */
    @SuppressWarnings("unchecked")
    public boolean load(File file) {
        // Reads one serialized HashMap. On any failure other than an empty file, the current map
        // stays as it is and false is returned.
        FileInputStream in = null;
        ObjectInputStream ois = null;

        Object result = null;

        try {
            in = new FileInputStream(file);
            ois = new ObjectInputStream(in);
            result = ois.readObject();
            ois.close();
        } catch (EOFException eof) {
            // An empty file raises EOFException and counts as a fresh, empty config.
            objects = new HashMap<String, Object>();
            return true;
        } catch (ClassNotFoundException e) {
            log("Had an error by loading a config, " + file.getPath());
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            log("Had an error by loading a config, " + file.getPath());
            e.printStackTrace();
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    log("Had an error by loading a config, " + file.getPath());
                    e.printStackTrace();
                    return false;
                }
            }
        }
        // A file holding a serialized null is rejected as well.
        if (result == null) {
            log("Had an error by loading a config, " + file.getPath());
            return false;
        }
        // The stored object must be a HashMap; its key and value types are not checked.
        objects = (HashMap<String, Object>)result;
        return true;
    }

    /**
     * Writes the cached HashMap to disk
     * @param file
     */
    public void save(File file) {
        ObjectOutputStream oos = null;

        try {
            // Overwrites the file with the whole map. Every stored value must be Serializable for
            // writeObject to succeed. Errors are logged and never rethrown.
            oos = new ObjectOutputStream(new FileOutputStream(file));
            oos.writeObject(objects);
            oos.flush();
            oos.close();
        } catch (FileNotFoundException e) {
            log("Had an error by saving a config, " + file.getPath());
            e.printStackTrace();
            return;
        } catch (IOException e) {
            log("Had an error by saving a config, " + file.getPath());
            e.printStackTrace();
            return;
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    log("Had an error by loading a config, " + file.getPath());
                }
            }
        }
    }

    private void log(String info) {
        // Falls back to standard output when no logger was given.
        if (logger != null) {
            logger.info(info);
        } else {
            System.out.println(info);
        }
    }

}
