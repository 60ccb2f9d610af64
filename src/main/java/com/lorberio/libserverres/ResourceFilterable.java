package com.lorberio.libserverres;

import java.util.List;

/**
 * A remote resource item that is shown only in some countries or languages. The filter lists
 * are block lists, the select lists allow lists; AbsResource.filterCountryAndLan reads them.
 */
public interface ResourceFilterable {
    List<String> getFilterCountry();

    List<String> getSelectCountry();

    List<String> getFilterLan();

    List<String> getSelectedLan();
}
