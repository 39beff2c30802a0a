/*
 * Description of a downloadable recognition language: the model filename, its download url and the
 * recognition code. displayName is looked up from LanguageTable when the item is built.
 */
package app.language.select;

import app.core.LanguageTable;
import app.core.LabelPair;

import kotlin.jvm.internal.Intrinsics;

 public final class LanguageItem {
      public final String filename;
      public final String url;
      public final String regcode;
      /**
       * Not final, but assigned only in the constructor shown.
       */
      public String displayName;

      public LanguageItem(String filename, String url, String regcode) {
            super();
            Intrinsics.checkNotNullParameter(filename, "filename");
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(regcode, "regcode");
            this.filename = filename;
            this.url = url;
            this.regcode = regcode;
            this.displayName = "";
            // regcode must have an entry in LanguageTable.languages; that entry's name becomes
            // the display name.
            LabelPair entry = LanguageTable.languages.get(regcode);
            // A missing entry throws here, so no item is ever left with the empty placeholder
            // name.
            Intrinsics.checkNotNull(entry);
            String name = entry.name;
            Intrinsics.checkNotNullExpressionValue(name, "LanguageTable.languages[regcode]!!.name");
            this.displayName = name;
      }
}
