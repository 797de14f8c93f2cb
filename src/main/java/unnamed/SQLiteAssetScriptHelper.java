package unnamed;

/**
 * The asset script runner the storage module's factory makes; nothing runs a script through it,
 * so it does nothing.
 */
public class SQLiteAssetScriptHelper {
}
