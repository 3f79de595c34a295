/*
 * Base for one named group of resources: subclasses supply load() and getKey(), and the name feeds
 * Loader's step reports.
 */
package com.cynotor.util.load;

import java.util.HashMap;

public abstract class LoaderResources {

        private HashMap<String, Object> mResources = new HashMap<String, Object>();
        private String mName = null;
        
        public LoaderResources(String name) {
                mName = name;
        }
        
        public abstract boolean load();
        
        public abstract String getKey();
        
        /**
         * Returns the same map instance each time, so entries added through it are what Loader
         * stores under getKey().
         */
        public HashMap<String, Object> getResources() {
                return mResources;
        }
        
        public String getName() {
                return mName;
        }

}
