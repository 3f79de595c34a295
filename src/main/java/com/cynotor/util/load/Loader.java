/*
 * Loads resource groups in order on a background thread. It reports each group's name to a
 * listener before that group loads, and one overall result at the end. Groups that load are
 * gathered into a map keyed by their key. That map goes to the application once the loop ends,
 * even when some groups failed.
 */
package com.cynotor.util.load;

import com.cynotor.application.Application;
import com.cynotor.error.UnattendedApplicationException;

import java.util.HashMap;

public class Loader extends Thread {
        
        private ILoader mListener = null;
        private LoaderResources[] mResources = null;
        private HashMap<String, HashMap<String, Object>> mLoadedResources = null;
        
        public Loader(ILoader listener, LoaderResources... resources) {
                mListener = listener;
                mResources = resources;
                mLoadedResources = new HashMap<String, HashMap<String, Object>>();
        }
        
        public void run() {
                try {
                        boolean result = true;
                        for (LoaderResources lr : mResources) {
                                notifyListener(lr.getName());
                                // After the first failure, result stays false and the
                                // short-circuit skips load() for every later group, though their
                                // names are still reported.
                                if (result && lr.load()) {
                                	result = true;
                                } else {
                                	result = false;
                                }
                                if (result) {
                                        // A later group with the same key replaces the earlier
                                        // one's map.
                                        mLoadedResources.put(lr.getKey(), lr.getResources());
                                }
                        }
                        Application.getInstance().setLoadedResources(mLoadedResources);
                        notifyListener(result);
                	} catch (Exception e) {
                		Application.getInstance().addError(new UnattendedApplicationException("Error loading resources", e));
                		notifyListener(false);
                	}
        }
        
        /**
         * Both notify methods run the listener on the loader thread and do nothing when no
         * listener was given.
         */
        private void notifyListener(String step) {
                if (mListener != null) {
                        mListener.loadStep(step);
                }
        }
        
        private void notifyListener(boolean result) {
                if (mListener != null) {
                        mListener.loadCompleted(result);
                }
        }

}
