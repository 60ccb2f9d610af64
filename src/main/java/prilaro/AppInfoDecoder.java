package prilaro;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable;

import com.google.common.base.Charsets;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import m4.d0_2;

import p5.b_2;
import p5.c_2;

/**
 * Builds one AppInfoTable per application that has both a base URL and an application URL, and
 * wraps them all in one Metadata.
 */
public final class AppInfoDecoder extends c_2 {

  @Override
  public Metadata b(b_2 inputBuffer, ByteBuffer buffer) {
    int pointerField = buffer.get();
    // Any first byte other than 0x74 returns null and reads nothing further.
    if (pointerField != 0x74) {
      return null;
    }
    return parseAppInfo(new d0_2(buffer.array(), buffer.limit()));
  }

  public static Metadata parseAppInfo(d0_2 sectionData) {
    // Skip 12 bits, then read the 12-bit section length.
    sectionData.r(12);
    int sectionLength = sectionData.h(12);
    // The outer loop stops 4 short of the end given by sectionLength, so those last 4 are never
    // parsed as applications.
    int limit = sectionData.d() + sectionLength - 4;

    sectionData.r(44);
    // Skip the common descriptors; their byte length comes first.
    sectionData.s(sectionData.h(12));

    // The loop length is not read because the loop always runs to the end of the section.
    sectionData.r(16);

    List<AppInfoTable> appInfos = new ArrayList<>();
    while (sectionData.d() < limit) {
      // Skip the 48 bits before the control code.
      sectionData.r(48);
      int applicationControlCode = sectionData.h(8);
      // Skip the 4 bits before the descriptor length.
      sectionData.r(4);
      int applicationDescriptorLength = sectionData.h(12);

      int applicationDescriptorEnd = sectionData.d() + applicationDescriptorLength;

      String baseUrl = null;
      String applicationUrl = null;

      while (sectionData.d() < applicationDescriptorEnd) {
        int interactionDescriptorTag = sectionData.h(8);
        int interactionDescriptorLength = sectionData.h(8);
        // Both descriptor ends are fixed before the body is read and passed to p afterwards for
        // every tag, so unhandled tags cannot shift the next read.
        int interactionDescriptorEnd = sectionData.d() + interactionDescriptorLength;
        if (interactionDescriptorTag == 2) {
          int transportProtocolId = sectionData.h(16);
          sectionData.r(8);
          // Other protocol ids leave baseUrl as it was.
          if (transportProtocolId == 3) {
            // Each entry is a base URL followed by selector bytes, which are skipped.
            while (sectionData.d() < interactionDescriptorEnd) {
              int labelByteCount = sectionData.h(8);
              // Each entry overwrites baseUrl, so the last entry wins.
              baseUrl = sectionData.l(labelByteCount, Charsets.US_ASCII);
              int selectorByteCount = sectionData.h(8);
              for (int i = 0; i < selectorByteCount; i++) {
                sectionData.s(sectionData.h(8));
              }
            }
          }
        } else if (interactionDescriptorTag == 0x15) {
          // A later 0x15 descriptor replaces an earlier applicationUrl.
          applicationUrl = sectionData.l(interactionDescriptorLength, Charsets.US_ASCII);
        }
        sectionData.p(interactionDescriptorEnd * 8);
      }
      sectionData.p(applicationDescriptorEnd * 8);
      // Applications lacking either URL are dropped. The two are joined with no separator, so "a/"
      // plus "b" gives "a/b".
      if (baseUrl != null && applicationUrl != null) {
        appInfos.add(new AppInfoTable(applicationControlCode, baseUrl + applicationUrl));
      }
    }

    // Returns null, not an empty Metadata, when no application qualifies.
    return appInfos.isEmpty() ? null : new Metadata(appInfos);
  }
}
