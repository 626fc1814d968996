/*
 * Rebuilds View.BaseSavedState objects from a parcel. The class-loader overload of
 * createFromParcel passes its loader through, the plain overload delegates to a helper, and
 * newArray allocates a typed array of the requested size. Each interface method only forwards to
 * its matching public helper.
 */
package net.talrolor;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Creator for a view's saved state (CoordinatorLayout keeps its own SavedState protected). The
 * loader-free path passes a null class loader.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {

  public View.BaseSavedState newSavedState(final Parcel parcel) {
    return new View.BaseSavedState(parcel, null);
  }

  public View.BaseSavedState newSavedStateWithLoader(final Parcel parcel, final ClassLoader loader) {
    return new View.BaseSavedState(parcel, loader);
  }

  public View.BaseSavedState[] newSavedStateArray(final int size) {
    return new View.BaseSavedState[size];
  }

  @Override
  public Object createFromParcel(final Parcel parcel) {
    return this.newSavedState(parcel);
  }

  @Override
  public Object createFromParcel(final Parcel parcel, final ClassLoader classloader) {
    return this.newSavedStateWithLoader(parcel, classloader);
  }

  @Override
  public Object[] newArray(final int size) {
    return this.newSavedStateArray(size);
  }
}
