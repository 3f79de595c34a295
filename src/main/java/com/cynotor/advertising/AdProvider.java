package com.cynotor.advertising;

/**
 * Base class for advertisement providers
 */
public abstract class AdProvider implements IAdProvider {

}
