/*
 * Subclasses FileProvider unchanged, giving the app its own provider class.
 */
package brivolin.nij.com.hdvidoe;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider
{
}
