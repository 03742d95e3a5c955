/*
 * Holds one element's persisted node name, storage type, checksum and QUID. A new state starts
 * with an empty name, type 0, QUID 0 and checksum "0".
 */
package fr.pcsoft.wdjava.persistence;

public class PersistenceState
{
  private String nodeName;
  private int type;
  private String checksum;
  private long quid;
  /**
   * Sets only the name and checksum to null. Type and QUID keep their values.
   */
  public void reset()
  {
    nodeName = null;
    checksum = null;
  }
  public PersistenceState()
  {
    nodeName = "";
    type = 0;
    quid = 0;
    checksum = "0";
  }
  public void setNodeName(String nn)
  {    
    nodeName = nn;
  }
  public long getQuid()
  {
    return quid;
  }
  public void setQuid(long qd)
  {    
    quid = qd;
  }
  public int getType()
  {
    return type;
  }
  public void setType(int t)
  {    
    type = t;
  }
  public void setChecksum(String ch)
  {    
    checksum = ch;
  }
  public String getChecksum()
  {
    return checksum;
  }
  public String getNodeName()
  {
    return nodeName;
  }

}
