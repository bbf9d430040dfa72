/*
 * Builds a merged mapper whose only added entry is the application's mapper, so layout lookups
 * made through this class resolve there.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up by name. It hands layouts on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.meldatro.apps.scaletradingcalculator.DataBinderMapperImpl());
    }
}
