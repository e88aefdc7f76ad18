/*
 * Reads the serving cell's ID and location area code from a TelephonyManager and returns -1 when
 * neither can be read. On Android O and above, both methods inspect one entry taken from
 * getAllCellInfo. Below O they fall back to the older getCellLocation. The two methods share no
 * state and can be called in any order.
 */
package com.pelrotor.android.network;

import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.CollectionHelpers;
import unnamed.NullChecks;

public final class CellUtilsKt {

   /**
    * Returns the GSM cell ID or the CDMA base-station ID. Any other result, including a null entry
    * or a null location, matches neither instanceof test and leaves -1.
    */
   public static final int getCellId(@NotNull TelephonyManager telephonyManager) {
      NullChecks.checkParameterNotNull(telephonyManager, "telephonyManager");
      int sdkVersion = Build.VERSION.SDK_INT;
      int cellId = -1;
      if (sdkVersion >= Build.VERSION_CODES.O) {
         List<CellInfo> allCellInfo = telephonyManager.getAllCellInfo();
         NullChecks.checkExpressionNotNull(allCellInfo, "allCellInfo");
         // Only the single entry returned here is examined, so other cells in the list never
         // affect the result.
         CellInfo info = CollectionHelpers.firstOrNull(allCellInfo);
         if (info instanceof CellInfoGsm) {
            CellIdentityGsm gsmIdentity = ((CellInfoGsm) info).getCellIdentity();
            NullChecks.checkExpressionNotNull(gsmIdentity, "info.cellIdentity");
            cellId = gsmIdentity.getCid();
         } else if (info instanceof CellInfoCdma) {
            CellIdentityCdma cdmaIdentity = ((CellInfoCdma) info).getCellIdentity();
            NullChecks.checkExpressionNotNull(cdmaIdentity, "info.cellIdentity");
            // For CDMA the base-station ID is returned in place of a cell ID, so callers get one
            // int for either radio type.
            cellId = cdmaIdentity.getBasestationId();
         }
      } else {
         // Below O the CellLocation API is used. A null location fails both instanceof checks and
         // keeps -1.
         CellLocation cellLocation = telephonyManager.getCellLocation();
         if (cellLocation instanceof GsmCellLocation) {
            GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
            cellId = gsmCellLocation.getCid();
         } else if (cellLocation instanceof CdmaCellLocation) {
            CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
            cellId = cdmaCellLocation.getBaseStationId();
         }
      }

      return cellId;
   }

   /**
    * Returns the location area code for GSM only. This method has no CDMA branch, so a CDMA entry
    * or any other entry gives -1.
    */
   public static final int getLac2(@NotNull TelephonyManager telephonyManager) {
      NullChecks.checkParameterNotNull(telephonyManager, "telephonyManager");
      int sdkVersion = Build.VERSION.SDK_INT;
      int lac = -1;
      if (sdkVersion >= Build.VERSION_CODES.O) {
         List<CellInfo> allCellInfo = telephonyManager.getAllCellInfo();
         NullChecks.checkExpressionNotNull(allCellInfo, "allCellInfo");
         CellInfo info = CollectionHelpers.firstOrNull(allCellInfo);
         if(info instanceof CellInfoGsm) {
            CellIdentityGsm gsmIdentity = ((CellInfoGsm) info).getCellIdentity();
            NullChecks.checkExpressionNotNull(gsmIdentity, "info.cellIdentity");
            lac = gsmIdentity.getLac();
         }
      } else {
         CellLocation cellLocation = telephonyManager.getCellLocation();
         if (cellLocation instanceof GsmCellLocation) {
            lac = ((GsmCellLocation) cellLocation).getLac();
         }
      }


      return lac;
   }
}
