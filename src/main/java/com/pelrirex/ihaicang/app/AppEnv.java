package com.pelrirex.ihaicang.app;

import java.io.File;

/**
 * The app's storage folder and its named subfolders.
 */
public class AppEnv {
    /**
     * Created eagerly; it holds no state of its own.
     */
    private static final AppEnv INSTANCE = new AppEnv();

    public enum DirType {
        CACHE("cache");

        private final String dirName;

        DirType(String dirName) {
            this.dirName = dirName;
        }

        public String getDirName() {
            return dirName;
        }
    }

    public static AppEnv getInstance() {
        return INSTANCE;
    }

    /**
     * The root folder, with every subfolder made.
     */
    public File getRootDir() {
        // Each call makes every DirType folder, so callers can use them without creating them
        // first.
        File root = AppContext.getInstance().getFilesDir();
        for (DirType type : DirType.values()) {
            // The result of mkdirs is ignored, so a folder that cannot be made is not reported
            // here.
            new File(root, type.getDirName()).mkdirs();
        }
        return root;
    }
}
