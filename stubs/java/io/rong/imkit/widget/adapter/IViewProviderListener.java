// Stand-in for Rong IMKit's IViewProviderListener: the list's listener handed to message providers.
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
}
