/*
 * Fixes RowInflater's type parameters to RowInflater.IconCompatParcelizer and BaseRowInfo, adding
 * no members.
 */
package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public class GenericRowInflater extends RowInflater<RowInflater.IconCompatParcelizer, BaseRowInfo> {
}
