package com.meltelio.jchunlauncher;

class EndDragListener extends BeginDragListener
{
  EndDragListener(DragPanel owner)
  {
    super(owner);
  }
}
