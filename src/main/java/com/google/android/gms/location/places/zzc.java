/*
 * Converts a NearbyAlertFilter to and from a Parcel as tagged fields. The static writer emits tags
 * 1 to 5 and 1000 between zzb.zzcr and zzb.zzaj, and zznt reads them back by tag in any order. The
 * writer and reader must therefore agree on every tag number and value kind. createFromParcel and
 * newArray just forward to zznt and zzuv.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

import java.util.ArrayList;

public class zzc implements Parcelable.Creator {
   static void zza(NearbyAlertFilter filter, Parcel parcel, int flags) {
      int start = zzb.zzcr(parcel);
      zzb.zzb(parcel, 1, filter.aiz, false);
      zzb.zza(parcel, 2, filter.aiA, false);
      zzb.zzc(parcel, 3, filter.aiB, false);
      zzb.zza(parcel, 4, filter.aiC, false);
      zzb.zza(parcel, 5, filter.aiD);
      zzb.zzc(parcel, 1000, filter.mVersionCode);
      zzb.zzaj(parcel, start);
   }

   @Override
   public Object createFromParcel(Parcel parcel) {
      return zznt(parcel);
   }

   @Override
   public Object[] newArray(int size) {
      return zzuv(size);
   }

   public NearbyAlertFilter zznt(Parcel parcel) {
      // end is the position where this object's data stops, and the loop reads headers until it
      // gets there. Fields whose tags are absent keep null, 0 or false, and tags not listed go to
      // zza.zzb.
      int end = zza.zzcq(parcel);
      ArrayList placeTypes = null;
      ArrayList placeIds = null;
      ArrayList userDataTypes = null;
      String chain = null;
      int versionCode = 0;
      boolean flag = false;

      while(parcel.dataPosition() < end) {
         int header = zza.zzcp(parcel);
         switch(zza.zzgv(header)) {
         case 1:
            placeTypes = zza.zzae(parcel, header);
            break;
         case 2:
            placeIds = zza.zzad(parcel, header);
            break;
         case 3:
            userDataTypes = zza.zzc(parcel, header, UserDataType.CREATOR);
            break;
         case 4:
            chain = zza.zzq(parcel, header);
            break;
         case 5:
            flag = zza.zzc(parcel, header);
            break;
         case 1000:
            versionCode = zza.zzg(parcel, header);
            break;
         default:
            zza.zzb(parcel, header);
         }
      }

      // The loop exits only at or past end, so any other position means a field read ran beyond
      // the object.
      if(parcel.dataPosition() != end) {
         throw new zza.zza("Overread allowed size end=" + end, parcel);
      } else {
         return new NearbyAlertFilter(versionCode, placeTypes, placeIds, userDataTypes, chain, flag);
      }
   }

   public NearbyAlertFilter[] zzuv(int size) {
      return new NearbyAlertFilter[size];
   }
}
