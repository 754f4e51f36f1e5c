/*
 * Keeps the storage locations as a flat list in which each LagerDto points at its parent through
 * parentId, and mirrors changes into the lager table. When the table is empty at construction, a
 * default tree is built through addLager. Each parent's id is read only after its addLager call,
 * so that insert must already have assigned it. Updates and deletes run their own statements, and
 * the private sort runs after each add and update.
 */
package dordeto.dto;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import dordeto.Controller;
import dordeto.dto.db.DbConnection;
import dordeto.dto.db.LagerDao;
import dordeto.util.ReportLog;

// =======================================
public final class LagerManager
   {
   private List lagerList;

   Controller bundle;

   // =======================================
   public LagerManager(Controller aBundle)
      {
      bundle = aBundle;

      ReportLog.appendLog("DATA050 Loading...");

      // The loaded list is not sorted here; it is first sorted by the next addLager or updateLager
      // call.
      lagerList = LagerDao.loadLager();
      
      // Create the default storage tree on first start
      if (lagerList.isEmpty())
         {
         // The top entry gets parent id -1, and each label is fetched from the controller's texts
         // by number.
         LagerDto lagerDto = new LagerDto();
         lagerDto.setParentId(-1);
         lagerDto.setBez(aBundle.getText(1371));
         this.addLager(lagerDto);

         // Read after addLager, so it holds the id assigned during the insert.
         int parent_id = lagerDto.getIdLager();

         lagerDto = new LagerDto();
         lagerDto.setParentId(parent_id);
         lagerDto.setBez(aBundle.getText(1380));
         this.addLager(lagerDto);

         // Kept because lagerDto is reassigned next. The last three entries hang below this first
         // child, giving a root with two children and three grandchildren under the first child.
         LagerDto firstChild = lagerDto;

         lagerDto = new LagerDto();
         lagerDto.setParentId(parent_id);
         lagerDto.setBez(aBundle.getText(1381));
         this.addLager(lagerDto);

         lagerDto = new LagerDto();
         lagerDto.setParentId(firstChild.getIdLager());
         lagerDto.setBez(aBundle.getText(1382));
         this.addLager(lagerDto);

         lagerDto = new LagerDto();
         lagerDto.setParentId(firstChild.getIdLager());
         lagerDto.setBez(aBundle.getText(1383));
         this.addLager(lagerDto);

         lagerDto = new LagerDto();
         lagerDto.setParentId(firstChild.getIdLager());
         lagerDto.setBez(aBundle.getText(1384));
         this.addLager(lagerDto);
         }
      }

   // =======================================
   public final void addLager(LagerDto lagerDto)
      {
      lagerList.add(lagerDto);

      LagerDao.insertLager(lagerDto);

      sortList();
      }

   // =======================================
   public final void updateLager(LagerDto lagerDto)
      {
      // Only parent and label are written, and the row is found by ID_H2.
      try
         {
         PreparedStatement stmtUpdate = DbConnection.getConnection().prepareStatement("UPDATE lager SET parentid=?,bez=? WHERE ID_H2=?");

         stmtUpdate.setInt(1, lagerDto.getParentId());
         stmtUpdate.setString(2, lagerDto.getBez());
         stmtUpdate.setInt(3, lagerDto.getIdLager());

         stmtUpdate.executeUpdate();
         }
      catch (SQLException ex)
         {
         // The failure is only logged, and the list is re-sorted anyway.
         ReportLog.appendLog("Error in insertInDb: " + ex);
         System.out.println("Error in insertInDb: " + ex);
         }

      sortList();
      }

   // =======================================
   public final void deleteLager(LagerDto lagerDto)
      {
      // Only this entry is removed; entries whose parentId points at it stay in both the list and
      // the table.
      lagerList.remove(lagerDto);

      try
         {
         PreparedStatement stmtDelete = DbConnection.getConnection().prepareStatement("DELETE FROM lager WHERE ID_H2=?");

         stmtDelete.setInt(1, lagerDto.getIdLager());

         stmtDelete.executeUpdate();
         }
      catch (SQLException ex)
         {
         ReportLog.appendLog("Error in deleteInDb: " + ex);
         System.out.println("Error in deleteInDb: " + ex);
         }
      }

   // =======================================
   public final List<LagerDto> getLagerList()
      {
      return lagerList;
      }

   // =======================================
   private void sortList()
      {
      LagerComparator lagerComparator = new LagerComparator(this);
      Collections.sort(lagerList, lagerComparator);
      }
   }
