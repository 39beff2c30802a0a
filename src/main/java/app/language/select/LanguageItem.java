package app.language.select;

import app.core.I18nManager;
import app.core.LabelPair;

import h.q.c.h_2;

 public final class LanguageItem {
      public final String filename;
      public final String url;
      public final String regcode;
      /**
       * The only non-final field. It starts empty and is set from the locale map below.
       */
      public String displayName;

      public LanguageItem(String filename, String url, String regcode) {
            super();
            h_2.e(filename, "filename");
            h_2.e(url, "url");
            h_2.e(regcode, "regcode");
            this.filename = filename;
            this.url = url;
            this.regcode = regcode;
            this.displayName = "";
            // regcode must have an entry in I18nManager.localeMap; that entry's showName becomes
            // the display name.
            Object entry = I18nManager.localeMap.get(regcode);
            h_2.c(entry);
            String name = ((LabelPair) entry).showName;
            h_2.d(name, "I18nManager.localeMap[regcode]!!.showName");
            this.displayName = name;
      }
}
